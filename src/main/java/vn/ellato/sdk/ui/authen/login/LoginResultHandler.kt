/*
 * Waits for a pending authentication result and turns it into view updates and analytics events.
 * On success it tags the Bugfender device and the SDK session with the returned uuid, logs a
 * registration or login event, and passes the result to the presenter's dispatchResult. The
 * exception is when a registration method is given and the interactor still reports a guest; then
 * only the login button is disabled. On failure the error code picks the message. A LoginView must
 * be attached to the presenter before runSuspend is called.
 */
package vn.ellato.sdk.ui.authen.login

import com.bugfender.sdk.Bugfender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import app.interactor.AppConstants

internal class LoginResultHandler(
    private val presenter: GoogleFacebookLoginPresenter,
    private val authDeferred: Deferred<WorkResult<AuthenticationInfo>>,
    private val registrationMethod: String?
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val view = presenter.view!! as LoginView
        view.showProgress()
        // The progress indicator is shown before suspending on the deferred, and the fields are
        // cleared after it completes, whatever the outcome.
        val result = authDeferred.await()
        view.clearFields()
        if (result.isSuccess()) {
            result.data()?.let {
                Bugfender.setDeviceString("uuid", it.uuid)
                OegSdk.setCustomerIdAndLogSession(it.uuid)
            }
            // With no registration method, a blank or missing username counts as a completed
            // PlayNow registration, and any other username counts as a login.
            if (registrationMethod == null) {
                if (result.data()?.username.isNullOrBlank()) {
                    OegSdk.logEvent("af_complete_registration", mutableMapOf("af_registration_method" to "PlayNow"))
                } else {
                    OegSdk.logEvent("af_login", null)
                }
                presenter.deliverResult(view, result, registrationMethod)
            } else {
                OegSdk.logEvent("af_complete_registration", mutableMapOf("af_registration_method" to registrationMethod))
                if ((AppConstants.authInteractor as AuthenticationInteractor).isGuest()) {
                    view.openUpdateUserInfo()
                } else {
                    presenter.deliverResult(view, result, registrationMethod)
                }
            }
        // Codes 2000-2002 fall back to the authentication error text, 1000 to the common one
        } else if (result.error!!.code == 2000
            || result.error.code == 2001
            || result.error.code == 2002
        ) {
            view.showMessage(result.error.message ?: view.resolveString(R.string.authen_error))
        } else if (result.error.code == 1000) {
            view.showMessage(result.error.message ?: view.resolveString(R.string.all_common_error))
        } else {
            // Any other error code shows the common text and ignores the error's own message.
            view.showMessage(view.resolveString(R.string.all_common_error))
        }
    }
}
