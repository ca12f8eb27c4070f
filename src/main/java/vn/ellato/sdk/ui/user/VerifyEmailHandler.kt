/*
 * Acts as a (UserInfo) -> Unit handler: stores the saved user in the presenter, then asks the
 * presenter to send the verification email.
 */
package vn.ellato.sdk.ui.user

import vn.ellato.sdk.domain.pojo.UserInfo

/**
 * Handles the result of a save before email verification.
 * Updates the stored user info and sends the verification email.
 */
internal class VerifyEmailHandler(
    private val ui: UserInfoPresenter
) : (UserInfo) -> Unit {
    fun handleSaved(userInfo: UserInfo) {
        ui.setUserInfo(userInfo)
        ui.triggerSendVerificationEmail()
    }

    override fun invoke(userInfo: UserInfo) {
        handleSaved(userInfo)
    }
}
