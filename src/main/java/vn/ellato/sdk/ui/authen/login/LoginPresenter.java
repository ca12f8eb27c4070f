/*
 * Presenter contract for the login screen, covering email and password login, Google sign-in setup
 * with a Context, register and forgot-password clicks, email validation, the last email and
 * logout.
 */
package vn.ellato.sdk.ui.authen.login;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.ui.base.BasePresenter2;

public interface LoginPresenter
extends BasePresenter2 {
    public void login(@NotNull String email, @NotNull String password);

    public void onForgotPasswordClick();

    public void onRegisterClick();

    public void initGoogleSignIn(@NotNull Context context);

    public void onLoginClick();

    /**
     * Unlike the other string parameters here, the email may be null.
     */
    public void saveLastEmail(@Nullable String email);

    public void validateEmail(@NotNull String email);

    public void onLogoutClick();
}
