/*
 * Requests a play-now authentication from the shared interactor in AppConstants and returns its
 * WorkResult as is.
 */
package vn.ellato.sdk.ui.authen.login

import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import app.interactor.AppConstants

internal class PlayNowTask {
    suspend fun runSuspend(scope: CoroutineScope): WorkResult<AuthenticationInfo> {
        return AppConstants.authInteractor.playNow(null)!!
    }
}
