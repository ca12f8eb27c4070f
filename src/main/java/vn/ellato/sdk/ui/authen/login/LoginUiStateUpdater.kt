/*
 * Fetches a result through the payment interactor, cast to ConfigInteractor, and maps its second
 * to fifth fields onto LoginView calls. A failed result or null data leaves the view untouched.
 */
package vn.ellato.sdk.ui.authen.login

import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.domain.interactor.internal.ConfigInteractor
import app.interactor.AppConstants

internal class LoginUiStateUpdater(private val presenter: GoogleFacebookLoginPresenter) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val state = (AppConstants.configInteractor as ConfigInteractor).getCachedConfig()
        if (state.isSuccess()) {
            // Only flags explicitly set to false change the view; null leaves it as is
            state.data?.let { ui ->
                if (ui.second == false) (presenter.view!! as LoginView).hideGoogleLogin()
                if (ui.third == false) (presenter.view!! as LoginView).hideFacebookLogin()
                // The calls run in order: with second=false, third=false and fourth=true, the view
                // gets hideGoogleLogin, then hideFacebookLogin, then hideSocialLogin, and skips
                // hidePlayNow.
                if (ui.third == false && ui.second == false) (presenter.view!! as LoginView).hideSocialLogin()
                if (ui.fourth == false) (presenter.view!! as LoginView).hidePlayNow()
                // This check does not depend on the others, so a false fifth field re-enables the
                // login button even after navigation.
                if (ui.fifth == false) (presenter.view!! as LoginView).hideIdPassLogin()
            }
        }
    }
}
