/*
 * Returns the WorkResult of authInteractor.refreshSession unchanged, for RequestOtpCoroutine to
 * interpret.
 */
package vn.ellato.sdk.ui.user

import app.interactor.AppConstants
import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.domain.pojo.WorkResult

class RequestOtpWorkCoroutine() {
    suspend fun runSuspend(coroutineScope: CoroutineScope): WorkResult<Boolean> {
        return AppConstants.authInteractor.refreshSession()!!
    }
}
