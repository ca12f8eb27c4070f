/*
 * Sends the stored username and password to the shared interactor's login and returns the
 * resulting WorkResult unchanged, with no checks on the credentials here.
 */
package vn.ellato.sdk.ui.authen.login

import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import app.interactor.AppConstants

internal class PasswordLoginTask(private val username: String, private val password: String) {
    suspend fun runSuspend(scope: CoroutineScope): WorkResult<AuthenticationInfo> {
        return AppConstants.authInteractor.login(username, password, null)!!
    }
}
