/*
 * Exchanges a Google access token for authentication info through loginWithSns with the provider
 * tag "google" and the conversion data map.
 */
package vn.ellato.sdk.ui.authen.login

import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import app.interactor.AppConstants

internal class GoogleLoginTask(private val accessToken: String) {
    /**
     * The conversion data map is read at call time, and the cast throws if the interactor is
     * another type.
     */
    suspend fun runSuspend(scope: CoroutineScope): WorkResult<AuthenticationInfo> =
        (AppConstants.authInteractor as AuthenticationInteractor).loginWithSns(
            "google",
            accessToken,
            OegSdk.conversionDataMap
        )
}
