/*
 * Shows loading, runs the email status check from CheckEmailStatusCoroutine in the given scope and
 * waits for it, then hides loading and reports to the presenter's view. A successful result whose
 * data is true asks the presenter to mark the email verified, while success with false or null data
 * does nothing more.
 */
package vn.ellato.sdk.ui.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber
import vn.ellato.sdk.R

class CheckEmailStatusTask(
    private val presenter: UserInfoPresenter
) {
    suspend fun runSuspend(coroutineScope: CoroutineScope) {
        try {
            presenter.view!!.showLoading()

            // Calling await right after async suspends this coroutine until the check completes,
            // so the result is handled in sequence.
            val workResult = coroutineScope.async { CheckEmailStatusCoroutine().runSuspend(coroutineScope = coroutineScope) }.await()
            if (workResult.isSuccess) {
                presenter.view!!.hideLoading()
                if (workResult.data() == true) {

                    presenter.triggerSetEmailVerified()
                }
            } else {
                val error = workResult.error
                if (error?.code == 1000) {
                    presenter.view!!.hideLoading()
                    presenter.view!!.showMessage(workResult.error()?.message ?:  presenter.view!!.getLocalizedString(R.string.all_common_error))
                } else {
                    presenter.view!!.hideLoading()
                    presenter.view!!.showMessage(presenter.view!!.getLocalizedString(R.string.all_common_error))
                }
            }
        } catch (e: Exception) {
            Timber.e("Request OTP error", e)
            presenter.view!!.hideLoading()
            presenter.view!!.showMessage(presenter.view!!.getLocalizedString(R.string.all_common_error))
        }
    }

}
