/*
 * Wraps one OTP check in a progress indicator. It shows progress, awaits VerifyOtpCoroutine, hides
 * progress on every branch and maps the result to one view action. Success reveals the resend
 * button. Error code 1000 shows the server's message. Any other failure or thrown exception shows
 * the common error text.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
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
            // Calling async and then await at once runs the check as a child of scope, and any
            // exception it throws is rethrown here.
            val result = scope.async { VerifyOtpCoroutine(inputtedOtp).runOn(this) }.await()

            when {
                result.isSuccess() -> {
                    view.hideProgress()
                    view.showResendButton()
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
            Timber.e("Verify OTP error", e)
            view.showMessage(view.resolveString(R.string.all_common_error))
            view.hideProgress()
        }
    }
}
