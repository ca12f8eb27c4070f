/*
 * Logs out through the fragment's presenter only when the result code is RESULT_OK; null or any
 * other code does nothing.
 */
package vn.ellato.sdk.ui.user

import android.app.Activity

class ResultOkHandlerImpl(private val fragment: UpdateUserInfoFragment) : (Int?) -> Unit {
    override fun invoke(resultCode: Int?) {
        if (resultCode != null && resultCode == Activity.RESULT_OK) {
            (fragment.presenter as UserInfoPresenter).onPhoneVerified()
        }
    }
}
