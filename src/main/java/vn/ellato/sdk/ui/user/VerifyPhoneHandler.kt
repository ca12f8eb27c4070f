/*
 * Acts as a (UserInfo) -> Unit handler: stores the refreshed user in the presenter, then has the
 * view show the edit form.
 */
package vn.ellato.sdk.ui.user

import vn.ellato.sdk.domain.pojo.UserInfo

/**
 * Handles the result of a user info refresh operation.
 * Updates the stored user info and re-displays the edit form.
 */
internal class VerifyPhoneHandler(
    private val ui: UserInfoPresenter
) : (UserInfo) -> Unit {
    fun handleRefreshed(userInfo: UserInfo) {
        ui.setUserInfo(userInfo)
        // Throws if the presenter currently has no view.
        ui.getView()!!.openVerifyOtp()
    }

    override fun invoke(userInfo: UserInfo) {
        handleRefreshed(userInfo)
    }
}
