/*
 * Shows loading, awaits SendVerificationEmailCoroutine in a child async, and on success hides loading and
 * reports the sent email. On a failed result or an exception it hides loading and shows a message
 * instead.
 */
package vn.ellato.sdk.ui.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber
import vn.ellato.sdk.R

/**
 * Orchestrates the verification email request: shows loading, awaits SendVerificationEmailCoroutine,
 * handles success/error, delegates to the view.
 */
internal class SendVerificationEmailTask(
    private val ui: UserInfoPresenter
) {
    suspend fun CoroutineScope.runSuspend() {
        try {
            ui.getView()!!.showLoading()
            val result = async {
                with(SendVerificationEmailCoroutine()) {
                    runSuspend()
                }
            }.await()
            if (result.isSuccess) {
                ui.getView()!!.hideLoading()
                ui.getView()!!.showVerificationEmailSent()
            } else {
                // Only error code 1000 may show the result's own message, and any other code
                // always shows the localized common error.
                val errorMessage = if (result.error?.code == 1000) {
                    ui.getView()!!.hideLoading()
                    result.error()?.message ?: ui.getView()!!.getLocalizedString(R.string.all_common_error)
                } else {
                    ui.getView()!!.hideLoading()
                    ui.getView()!!.getLocalizedString(R.string.all_common_error)
                }
                ui.getView()!!.showMessage(errorMessage)
            }
        } catch (e: Exception) {
            // The exception is logged first, and the user sees only the common error, never the
            // exception's message.
            Timber.e("Request OTP error", e)
            ui.getView()!!.hideLoading()
            ui.getView()!!.showMessage(ui.getView()!!.getLocalizedString(R.string.all_common_error))
        }
    }
}
