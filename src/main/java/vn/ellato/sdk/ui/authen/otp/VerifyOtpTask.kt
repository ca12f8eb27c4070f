/*
 * Wraps one OTP check in a progress indicator. It shows progress, awaits VerifyOtpCoroutine, hides
 * progress on every branch and maps the result to one view action. Success reveals the resend
 * button. Error code 1000 shows the server's message. Any other failure or thrown exception shows
 * the common error text.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import vn.ellato.sdk.R

/**
 * Submits the inputted OTP and reports the outcome to the view.
 */
internal class VerifyOtpTask(private val presenter: VerifyOtpPresenter, private val inputtedOtp: String) {
    // Read from the presenter again on every use.
    private val view: OtpView
        get() = presenter.view!! as OtpView

    suspend fun runOn(scope: CoroutineScope) {
        try {
            view.showProgress()
            // The check runs in line, so any exception it throws lands in the catch below and
            // does not cancel scope.
            val result = VerifyOtpCoroutine(inputtedOtp).runOn(scope)

            when {
                result.isSuccess() -> {
                    view.hideProgress()
                    view.showVerifySucceed()
                }

                result.error?.code == 1000 -> {
                    view.hideProgress()
                    // A code 1000 error that carries no message falls back to the common error
                    // text.
                    view.showMessage(result.error?.message ?: view.resolveString(R.string.all_common_error))
                }

                else -> {
                    view.hideProgress()
                    view.showMessage(view.resolveString(R.string.all_common_error))
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Verify OTP error")
            view.showMessage(view.resolveString(R.string.all_common_error))
            view.hideProgress()
        }
    }
}
