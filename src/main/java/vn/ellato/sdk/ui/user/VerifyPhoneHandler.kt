/*
 * Acts as a (UserInfo) -> Unit handler: stores the saved user in the presenter, then has the
 * view open the OTP screen for the phone.
 */
package vn.ellato.sdk.ui.user

import vn.ellato.sdk.domain.pojo.UserInfo

/**
 * Handles the result of a save before phone verification.
 * Updates the stored user info and opens the OTP screen.
 */
internal class VerifyPhoneHandler(
    private val ui: UserInfoPresenter
) : (UserInfo) -> Unit {
    fun handleSaved(userInfo: UserInfo) {
        ui.setUserInfo(userInfo)
        // Throws if the presenter currently has no view.
        ui.getView()!!.openVerifyOtp()
    }

    override fun invoke(userInfo: UserInfo) {
        handleSaved(userInfo)
    }
}
