/*
 * Exchanges a Facebook access token for authentication info by calling loginWithSns with the
 * provider tag "facebook", the token, and the SDK's conversion data map.
 */
package vn.ellato.sdk.ui.authen.login

import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import app.interactor.AppConstants

internal class FacebookLoginTask(private val accessToken: String) {
    /**
     * The cast throws ClassCastException if the shared interactor is not an
     * AuthenticationInteractor.
     */
    suspend fun runSuspend(scope: CoroutineScope): WorkResult<AuthenticationInfo> =
        (AppConstants.authInteractor as AuthenticationInteractor).loginWithSns(
            "facebook",
            accessToken,
            OegSdk.conversionDataMap
        )
}
