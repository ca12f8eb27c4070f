/*
 * Passes one OTP string to the shared authentication interactor and returns its WorkResult
 * unchanged.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.CoroutineScope
import app.interactor.AppConstants
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.WorkResult

internal class VerifyOtpCoroutine(private val otp: String) {

    suspend fun runOn(scope: CoroutineScope): WorkResult<Boolean> {
        // A failing cast throws here and reaches VerifyOtpTask through await, where it is caught.
        val authInteractor = AppConstants.authInteractor as AuthenticationInteractor
        return authInteractor.verifyPhoneOtp(otp)
    }
}
