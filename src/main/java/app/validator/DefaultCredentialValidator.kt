/*
 * Implements Validator so that any password and any email are accepted, while password
 * confirmation requires exact string equality.
 */
package app.validator

class DefaultCredentialValidator : Validator {
    override fun isValidPassword(password: String): Boolean {
        return true
    }

    override fun isValidEmail(username: String): Boolean {
        return true
    }
    override fun isSamePassword( password: String,  confirmPassword: String): Boolean {
        return password == confirmPassword
    }

}
