/*
 * Drives an mm:ss label on the fragment's resend view from a seconds counter kept on the fragment
 * itself, so the fragment can read the remaining time while this loop is suspended.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import vn.ellato.sdk.R
import java.util.Locale

/**
 * Counts the resend delay down on the resend view once per second, then
 * restores the resend label.
 */
internal class ResendCountdown(
    private val fragment: VerifyOtpFragment,
    private val initialSeconds: Int
) {

    suspend fun runOn(scope: CoroutineScope) {
        fragment.countdownSeconds = initialSeconds
        while (fragment.countdownSeconds > 0) {
            // For 125 seconds this shows 02:05. Zero is never drawn as a time because the loop
            // exits first. A start value of zero or less goes straight to the resend label.
            val minute = fragment.countdownSeconds / 60
            val second = fragment.countdownSeconds % 60
            fragment.vResend.text = String.format(Locale.getDefault(), "%02d:%02d", minute, second)
            delay(1000)
            fragment.countdownSeconds--
        }
        fragment.vResend.text = fragment.getString(R.string.all_common_resend)
    }
}
