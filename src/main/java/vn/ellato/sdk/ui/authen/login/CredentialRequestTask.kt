/*
 * Asks the Android Credential Manager for a credential matching the given request and forwards the
 * response to the presenter's dispatchCredentialResponse. If a GetCredentialException is thrown,
 * the attached LoginView shows the common error text instead.
 */
package vn.ellato.sdk.ui.authen.login

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import kotlinx.coroutines.CoroutineScope
import vn.ellato.sdk.R

internal class CredentialRequestTask(
    private val context: Context,
    private val request: GetCredentialRequest,
    private val presenter: GoogleFacebookLoginPresenter
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            val credentialManager = CredentialManager.create(context)
            // getCredential suspends until the system credential UI returns, and exceptions of any
            // other type propagate to the caller.
            val result = credentialManager.getCredential(context, request)
            presenter.handleCredentialResponse(result)
        } catch (e: GetCredentialException) {
            (presenter.view!! as LoginView).showMessage((presenter.view!! as LoginView).resolveString(R.string.all_common_error))
        }
    }
}
