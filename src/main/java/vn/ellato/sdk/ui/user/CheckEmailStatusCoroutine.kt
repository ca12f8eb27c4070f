/*
 * Returns the WorkResult of authInteractor.fetchEmailVerified unchanged, for CheckEmailStatusTask to
 * interpret.
 */
package vn.ellato.sdk.ui.user

import app.interactor.AppConstants
import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.domain.pojo.WorkResult

class CheckEmailStatusCoroutine() {
    suspend fun runSuspend(coroutineScope: CoroutineScope): WorkResult<Boolean> {
        return AppConstants.authInteractor.fetchEmailVerified()!!
    }
}
