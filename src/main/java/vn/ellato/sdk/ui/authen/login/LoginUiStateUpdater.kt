/*
 * Reads the cached config through the config interactor, cast to ConfigInteractor, and maps its
 * login visibility flags onto LoginView calls. A failed result or null data leaves the view untouched.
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
                if (ui.loginVisibilityGg == false) (presenter.view!! as LoginView).hideGoogleLogin()
                if (ui.loginVisibilityFb == false) (presenter.view!! as LoginView).hideFacebookLogin()
                // The calls run in order: with Google and Facebook off and Play Now on, the view
                // gets hideGoogleLogin, then hideFacebookLogin, then hideSocialLogin, and skips
                // hidePlayNow.
                if (ui.loginVisibilityFb == false && ui.loginVisibilityGg == false) (presenter.view!! as LoginView).hideSocialLogin()
                if (ui.loginVisibilityPlayNow == false) (presenter.view!! as LoginView).hidePlayNow()
                // This check does not depend on the others, so the user name and password login
                // can go as well.
                if (ui.loginVisibilityIdPass == false) (presenter.view!! as LoginView).hideIdPassLogin()
            }
        }
    }
}
