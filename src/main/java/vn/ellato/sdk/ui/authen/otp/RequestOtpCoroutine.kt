/*
 * Asks the shared authentication interactor to send an OTP code and returns its integer WorkResult
 * unchanged; the cast throws if the interactor is another type.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.CoroutineScope
import app.interactor.AppConstants
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.WorkResult

internal class RequestOtpCoroutine {

    suspend fun runOn(scope: CoroutineScope): WorkResult<Int?> {
        val authInteractor = AppConstants.authInteractor as AuthenticationInteractor
        return authInteractor.requestOtpCode()
    }
}
