/*
 * Boolean checks for an email, a password, and whether two passwords match, each taking non-null
 * strings.
 */
package app.validator;

/**
 * Input validator
 */
public interface Validator {
	boolean isValidEmail(@org.jetbrains.annotations.NotNull String email);
	boolean isValidPassword(@org.jetbrains.annotations.NotNull String password);
	boolean isSamePassword(@org.jetbrains.annotations.NotNull String password1, @org.jetbrains.annotations.NotNull String password2);
}
