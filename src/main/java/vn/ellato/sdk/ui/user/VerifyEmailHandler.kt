/*
 * Acts as a (UserInfo) -> Unit handler: stores the saved user in the presenter, then asks the
 * presenter to fetch user info again.
 */
package vn.ellato.sdk.ui.user

import vn.ellato.sdk.domain.pojo.UserInfo

/**
 * Handles the result of a user info save operation.
 * Updates the stored user info and triggers a fresh fetch.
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
