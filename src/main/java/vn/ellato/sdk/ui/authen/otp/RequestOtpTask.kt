/*
 * Follows the same progress-and-result pattern as VerifyOtpTask, but for RequestOtpCoroutine. A
 * successful integer result is handed to the view's showCountdown. Error 1000 shows the server
 * message. Other failures and exceptions show the common error text.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber
import vn.ellato.sdk.R

internal class RequestOtpTask(private val presenter: VerifyOtpPresenter) {
    // Read from the presenter again on every use.
    private val view: OtpView
        get() = presenter.view!! as OtpView

    suspend fun runOn(scope: CoroutineScope) {
        try {
            view.showProgress()
            val result = scope.async { RequestOtpCoroutine().runOn(this) }.await()
            when {
                result.isSuccess() -> {
                    view.hideProgress()
                    // A success with null data only hides progress, so no countdown starts.
                    result.data?.let { view.showCountdown(it) }
                }

                result.error?.code == 1000 -> {
                    view.hideProgress()
                    view.showMessage(result.error?.message ?: view.resolveString(R.string.all_common_error))
                }

                else -> {
                    view.hideProgress()
                    view.showMessage(view.resolveString(R.string.all_common_error))
                }
            }
        } catch (e: Exception) {
            Timber.e("Request OTP error", e)
            // The message is shown before progress is hidden, which is the reverse of the order
            // used in the when branches.
            view.showMessage(view.resolveString(R.string.all_common_error))
            view.hideProgress()
        }
    }
}
