/*
 * Loads the current user through userInteractor and reports the outcome to the presenter's view.
 * On success it stores the user in presenter.userInfo, then afterPhoneVerified decides between opening the
 * phone as verified and filling the view. Every path hides the loading indicator shown at the start,
 * and failures or thrown exceptions end in a message.
 */
package vn.ellato.sdk.ui.user

import app.interactor.AppConstants
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import vn.ellato.sdk.R

class FetchUserInfoCoroutine(
    private val presenter: UserInfoPresenter,
    private val afterPhoneVerified: Boolean
) {
    suspend fun runSuspend(coroutineScope: CoroutineScope) {
        try {
            presenter.view!!.showLoading()
            val userWorkResult = AppConstants.userInteractor.fetchUser()!!

            if (userWorkResult.isSuccess) {
                presenter.view!!.hideLoading()
                presenter.setUserInfo(userWorkResult.data!!)

                if (afterPhoneVerified) {
                    presenter.view!!.markPhoneVerified()
                } else {
                    presenter.view!!.setUserInfo(presenter.getUserInfo()!!)
                }
            } else {
                val error = userWorkResult.error
                // An error with code 1000 shows its own message, or the generic error text when it
                // has none; any other failure shows only the generic text.
                if (error?.code == 1000) {
                    presenter.view!!.hideLoading()
                    presenter.view!!.showMessage(
                        error?.message ?: presenter.view!!.getLocalizedString(R.string.all_common_error)
                    )
                } else {
                    presenter.view!!.hideLoading()
                    presenter.view!!.showMessage(presenter.view!!.getLocalizedString(R.string.all_common_error))
                }
            }
        } catch (e: Exception) {
            Timber.e("Get User Info Error", e)
            presenter.view!!.hideLoading()
            presenter.view!!.showMessage(presenter.view!!.getLocalizedString(R.string.all_common_error))
        }
    }
}
