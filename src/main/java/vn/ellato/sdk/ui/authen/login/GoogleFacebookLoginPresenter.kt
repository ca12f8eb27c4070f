/*
 * Runs the login screen's password, register, Google and Facebook sign-in flows. Each flow starts
 * its work task on the IO dispatcher with async and passes the resulting Deferred to launchLogin,
 * which hands it to LoginResultHandler with an optional provider tag of "google" or "facebook".
 * Google sign-in builds a credential request in initGoogleSignIn, and CredentialRequestTask
 * executes it. Facebook sign-in reads the SDK's current access token. Every view call casts view
 * to LoginView, so a LoginView must be attached whenever these methods run.
 */
package vn.ellato.sdk.ui.authen.login

import android.content.Context
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.interactor.AppConstants
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.base.BasePresenter

class GoogleFacebookLoginPresenter : BasePresenter<LoginView>(), LoginPresenter {

    /**
     * Only a custom credential of the Google ID token type continues the login. Its token is
     * passed to loginWithGoogleToken, which starts GoogleLoginTask. Passkey, password and other custom
     * credentials end with a not-supported message, and unknown credential types are only logged.
     */
    internal fun handleCredentialResponse(result: GetCredentialResponse) {
        when (val credential = result.credential) {
            is PublicKeyCredential -> {
                (view as LoginView).showMessage((view as LoginView).resolveString(R.string.authen_google_not_support_method_passkey))
            }

            is PasswordCredential -> {
                (view as LoginView).showMessage((view as LoginView).resolveString(R.string.authen_google_not_support_method_password))
            }

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        val id = googleIdTokenCredential.idToken
                        loginWithGoogleToken(id)
                    } catch (e: GoogleIdTokenParsingException) {
                        // A token that cannot be parsed is logged and reported with the common
                        // error, as an empty token is, so no login task starts.
                        Timber.e("Received an invalid google id token response", e)
                        (view as LoginView).showMessage(
                            (view as LoginView).resolveString(
                                R.string.all_common_error
                            )
                        )
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Timber.e("Unexpected type of credential")
                    (view as LoginView).showMessage((view as LoginView).resolveString(R.string.authen_google_not_support_method))
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Timber.e("Unexpected type of credential")
            }
        }
    }

    private fun launchLogin(
        work: Deferred<WorkResult<AuthenticationInfo>>,
        provider: String? = null
    ) {
        // The handler runs in a coroutine of this presenter's scope and receives the presenter
        // itself. The provider stays null for the password and register flows.
        launch { LoginResultHandler(this@GoogleFacebookLoginPresenter, work, provider).runSuspend(this) }
    }

    internal fun deliverResult(
        loginView: LoginView,
        result: WorkResult<AuthenticationInfo>,
        provider: String?
    ) {
        // When the SDK has a registered callback, it receives the result and provider tag, and
        // then the screen closes. With no callback, only the progress indicator is hidden and the
        // result goes nowhere.
        val sdk = OegSdk
        val callback = sdk.authenticationCallBack
        if (callback != null) {
            callback.onLoginResult(result, provider)
            loginView.finish()
        } else {
            loginView.hideProgress()
        }
    }

    private fun generateNonce(): String {
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // SHA-256 always yields 32 bytes. Each byte is formatted as two lowercase hex digits, with
        // negative bytes also giving two digits, so the nonce is 64 characters long and comes from
        // a fresh random UUID on every request.
        return digest.fold("") { str, it -> str + "%02x".format(it) }
    }

    override fun onResume() {
        super<BasePresenter>.onViewReady()
        // Each resume starts LoginUiStateUpdater in a new coroutine, after the base onViewReady
        // call.
        launch { LoginUiStateUpdater(this@GoogleFacebookLoginPresenter).runSuspend(this) }
    }

    override fun onStart() {
        // do nothing
    }

    override fun login(username: String, password: String) {
        // async starts PasswordLoginTask immediately on the IO dispatcher, and launchLogin only
        // waits for its result.
        launchLogin(async(Dispatchers.IO) { PasswordLoginTask(username, password).runSuspend(this) })
    }

    override fun onLogoutClick() {
        (view as LoginView).showEmailError()
    }

    override fun onForgotPasswordClick() {
        // Only a logged-in user is sent to the forgot-password screen. Everyone else takes the
        // register path.
        if ((AppConstants.authInteractor as AuthenticationInteractor).isPlayNowSession()) {
            (view as LoginView).navigateToForgotPassword()
        } else {
            onPlayNowClick()
        }
    }

    override fun onPlayNowClick() {
        // PlayNowTask's result is delivered without a provider tag.
        launchLogin(async(Dispatchers.IO) { PlayNowTask().runSuspend(this) })
    }

    override fun initGoogleSignIn(context: Context) {
        // Instantiate a Google sign-in request
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(OegSdk.webClientId)
            .setAutoSelectEnabled(true)
            .setNonce(generateNonce())
            .build()

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        launch { CredentialRequestTask(context, request, this@GoogleFacebookLoginPresenter).runSuspend(this) }
    }

    override fun onFacebookLoginClick() {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A null or empty token from the current Facebook session routes the user to registration
        // instead of logging in.
        if (accessToken?.token != null && accessToken.token.isNotEmpty()) {
            loginWithFacebookToken(accessToken.token)
        } else {
            (view as LoginView).navigateToRegister()
        }
    }

    override fun loginWithGoogleToken(googleIdToken: String?) {
        // handleCredentialResponse passes the Google ID token here. A null or empty value shows
        // the common error, and any other value starts GoogleLoginTask tagged "google".
        if (!googleIdToken.isNullOrEmpty()) {
            launchLogin(async(Dispatchers.IO) { GoogleLoginTask(googleIdToken).runSuspend(this) }, "google")
        } else {
            (view as LoginView).showMessage((view as LoginView).resolveString(R.string.all_common_error));
        }
    }

    override fun loginWithFacebookToken(accessToken: String) {
        // This method can also be reached through LoginPresenter, so an empty token is rejected
        // here as well. A non-empty token starts FacebookLoginTask tagged "facebook".
        if (accessToken.isEmpty()) {
            (view as LoginView).showMessage((view as LoginView).resolveString(R.string.all_common_error));
        } else {
            launchLogin(async(Dispatchers.IO) { FacebookLoginTask(accessToken).runSuspend(this) }, "facebook")
        }
    }
}
