/*
 * Holds the process-wide state of a game SDK in one singleton and exposes its entry points. init
 * must run first: it stores the application context, starts Firebase, chooses a logging tree,
 * reads and checks resource-based configuration into the shared fields, and starts a background
 * purchase-info fetch. The show methods then ask the auth interactor for stored authentication. If
 * it exists, they save the caller's callback in a shared field and start AuthenActivity or
 * IabActivity with orientation and start-screen extras. Otherwise they report a 401 failure right
 * away. logout clears the stored authentication and signs out of each sign-in provider.
 */
package vn.ellato.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.content.pm.PackageManager
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.bugfender.sdk.Bugfender
import com.facebook.login.LoginManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import commonutil.BugfenderTree
import commonutil.DeviceIdProvider
import app.interactor.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.interactor.internal.ConfigInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.GameData
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.AuthenticationCallBack
import vn.ellato.sdk.ui.authen.UserCallBack
import vn.ellato.sdk.ui.iap.IabActivity
import vn.ellato.sdk.ui.iap.IabCallBack

/**
 * Because this is an object, every field is one instance per process, so a later show call
 * replaces the callback stored by an earlier one.
 */
object OegSdk {
    const val SNS_PROVIDER_GOOGLE = "google"
    const val SNS_PROVIDER_FACEBOOK = "facebook"

    private const val apiUrlFallback = "https://dev-api.game-sdk.example/"

    private const val apiUrlRelease = "https://dev-api.game-sdk.example/"

    private const val purchaseUrlFallback = "https://dev-api.game-sdk.example/popup/checkout"

    private const val purchaseUrlRelease = "https://dev-api.game-sdk.example/popup/checkout"

    /**
     * Computed on each read: the host's oeg_api_url setting, or the fallback constant when the
     * host gives none.
     */
    internal val apiUrl: String
        get() = context.getString(R.string.oeg_api_url).ifBlank { apiUrlFallback }

    internal val purchaseUrl: String
        get() = purchaseUrlFallback

    /**
     * Defaults to true; if the debug_env resource cannot be read, it stays at its previous value,
     * and setupLogging then takes the debug branch.
     */
    internal var debugEnv = true

    /**
     * Filled by loadAndValidateConfig; unlike webClientId it is never checked for blank.
     */
    private var developerPublicKey: String = ""

    internal var webClientId = ""

    internal var deviceId = ""

    internal var gameVersion = ""

    internal var gamePackage = ""

    /**
     * Zero means unset: loadAndValidateConfig returns false when the game_id integer could not be
     * read or is 0.
     */
    internal var gameId = 0

    /**
     * Written by showLogin and showChangePassword just before an activity starts; it holds only
     * the latest caller.
     */
    internal var authenticationCallBack: AuthenticationCallBack? = null

    internal var userCallBack: UserCallBack? = null

    internal var iabCallBack: IabCallBack? = null

    /**
     * Any method that touches context before init throws UninitializedPropertyAccessException;
     * init stores the application context, so no Activity is kept here.
     */
    internal lateinit var context: Context

    /**
     * Set and cleared only by the register and unregister methods below; null means no listener.
     */
    internal var newTokenCallback: ((String) -> Unit)? = null

    internal var onPushNotificationMessageReceivedCallback: ((Context, RemoteMessage) -> Unit)? = null

    internal const val PLAY_NOW = "PlayNow"

    @Suppress("SpellCheckingInspection")
    internal const val LOG_PURCHASE_CONTENT_TYPE = "iap"

    /**
     * Value 1_000_000, so dividing an amount by it turns, for example, 2_500_000 into 2.5.
     */
    @Suppress("SpellCheckingInspection")
    internal const val PURCHASE_MICRO_UNIT = 1_000_000

    /**
     * Extra keys put on the launch intents built below.
     */
    @Suppress("SpellCheckingInspection")
    internal const val GAME_INFO = "GAME_INFO"
    internal const val SERVER_PRODUCT_ID = "SERVER_PRODUCT_ID"
    internal const val KEY_ORIENTATION = "KEY_ORIENTATION"

    internal var conversionDataMap: Map<String, Any>? = null

    enum class ScreenOrientation {
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Fills the shared configuration fields and returns false at the first missing required value.
     * All assignments come before the checks, so even a false result leaves gamePackage,
     * gameVersion, deviceId and the other fields set.
     */
    private fun loadAndValidateConfig(): Boolean {
        // Google Web Client Id
        webClientId = context.resources.getString(R.string.google_web_client_id)

        // Developer public key
        developerPublicKey = context.resources.getString(R.string.developer_public_key)

        // Game Id
        try {
            // On failure gameId keeps its prior value, 0 on first run, which the check below then
            // rejects.
            gameId = context.resources.getInteger(R.integer.game_id)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get game id")
        }

        // Debug config
        try {
            debugEnv = context.resources.getBoolean(R.bool.debug_env)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get debug info")
        }

        // Game version
        gamePackage = context.packageName

        gameVersion = try {
            // versionName may be null; both a null name and a missing package fall back to 1.0.0.
            context.packageManager.getPackageInfo(gamePackage, 0).versionName ?: "1.0.0"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Failed to get version name, and package name")
            "1.0.0"
        }

        // Device Id
        deviceId = DeviceIdProvider.getDeviceId()

        // Checks run in this order and stop at the first failure: device id, web client id, game
        // id, then the three Facebook values. For example, a blank client id returns false before
        // gameId is looked at.
        if (deviceId.isBlank()) {
            Timber.e("Failed to get device id")
            return false
        }

        if (webClientId.isBlank()) {
            Timber.e("Failed to get google client id")
            return false
        }

        if (gameId == 0) {
            Timber.e("Failed to get game id")
            return false
        }

        // Config Facebook
        val facebookApplicationId = context.resources.getString(R.string.facebook_app_id)
        if (facebookApplicationId.isBlank()) {
            Timber.e("Failed to facebook app id")
            return false
        }

        val facebookClientToken = context.resources.getString(R.string.facebook_client_token)
        if (facebookClientToken.isBlank()) {
            Timber.e("Failed to facebook client token")
            return false
        }

        val facebookProtocolScheme =
            context.resources.getString(R.string.fb_login_protocol_scheme)
        if (facebookProtocolScheme.isBlank()) {
            Timber.e("Failed to facebook protocol scheme")
            return false
        }

        return true
    }

    /**
     * Reads debugEnv, which is why init loads that flag before calling this. In release mode
     * BugfenderTree is planted either way, but Bugfender itself starts only with a non-blank key.
     */
    private fun setupLogging() {
        if (debugEnv) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(BugfenderTree())
            val bugFenderKey = context.resources.getString(R.string.bug_fender_key)

            if (bugFenderKey.isNotBlank()) {
                Bugfender.init(context, bugFenderKey, false, true)
                Bugfender.enableCrashReporting()
                // context holds the application context after init, so this check passes when that
                // object is an Application.
                if (context is Application) {
                    Bugfender.enableUIEventLogging(context as Application)
                }
            }
        }
    }

    private fun startRemoteConfigFetch() {
        // Each call builds a new scope that is not stored. SupervisorJob plus the try block keep a
        // failing fetch to a logged error.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            try {
                (AppConstants.getConfigInteractor() as ConfigInteractor).fetchConfig()
            } catch (e: Exception) {
                Timber.e(e, "getSdkRemoteConfig failed")
            }
        }
    }

    /**
     * Starts IabActivity only when stored authentication exists; otherwise it reports failure 401
     * through the given callback and starts nothing.
     */
    fun showPayment(
        gameData: GameData,
        callback: IabCallBack,
        productId: String? = null,
        intentFlag: Int? = null,
        orientation: ScreenOrientation = ScreenOrientation.PORTRAIT
    ) {
        if (getAuthenticationInfo() != null) {
            iabCallBack = callback
            val intent = Intent(context, IabActivity::class.java)

            // A caller-supplied flag value replaces the intent's flags, then the three launch
            // flags are added on top, so they are always present. NEW_TASK is required because
            // context is the application context, not an Activity.
            intentFlag?.let {
                intent.flags = it
            }
            intent.apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(GAME_INFO, gameData)
                // productId may be null, in which case the extra is stored with a null value.
                putExtra(SERVER_PRODUCT_ID, productId)
                putExtra(KEY_ORIENTATION, orientation)
                context.startActivity(this)
            }
        } else {
            callback.onIabResult(
                WorkResult.failure(
                    AppConstants.CODE_UNAUTHORIZED,
                    context.getString(R.string.authen_unauthentication)
                )
            )
        }
    }

    fun showChangePassword(
        callBack: AuthenticationCallBack,
        intentFlag: Int? = null,
        orientation: ScreenOrientation = ScreenOrientation.PORTRAIT
    ) {
        if (getAuthenticationInfo() != null) {
            authenticationCallBack = callBack
            buildAuthenIntent(intentFlag, orientation).apply {
                // The start screen is named by a layout id passed under KEY_START_DESTINATION.
                putExtra(
                    "KEY_START_DESTINATION",
                    R.layout.fragment_reset_password
                )
                context.startActivity(this)
            }
        } else {
            callBack.onChangePassResult(
                WorkResult.failure(
                    AppConstants.CODE_UNAUTHORIZED,
                    context.getString(R.string.authen_unauthentication)
                )
            )
        }
    }

    fun showUpdateUserInfo(
        callBack: UserCallBack,
        requestCode: Int = SdkConstants.requestCodeUpdateInfo,
        intentFlag: Int? = null,
        orientation: ScreenOrientation = ScreenOrientation.PORTRAIT
    ) {
        if (getAuthenticationInfo() != null) {
            userCallBack = callBack

            buildAuthenIntent(intentFlag, orientation).apply {
                putExtra(
                    "KEY_START_DESTINATION",
                    R.layout.fragment_update_user_info
                )
                // requestCode defaults to 102 and travels only as an intent extra here.
                putExtra(SdkConstants.requestCodeKey, requestCode)
                context.startActivity(this)
            }
        } else {
            callBack.onUpdateInfoResult(
                WorkResult.failure(
                    AppConstants.CODE_UNAUTHORIZED,
                    context.getString(R.string.authen_unauthentication)
                )
            )
        }
    }

    /**
     * Chooses among four cases. With no stored info, it saves callBack and starts login. With info
     * but a blank username, it saves callBack and starts login again. For a guest, it saves
     * callBack and opens the update user info screen, which reports through onRegisterResult.
     * Otherwise it returns the stored info at once through onLoginResult with a null second
     * argument, and no activity starts.
     */
    fun showLogin(
        callBack: AuthenticationCallBack,
        intentFlag: Int? = null,
        orientation: ScreenOrientation = ScreenOrientation.PORTRAIT
    ) {
        // Local helper that launches AuthenActivity with no start destination extra.
        fun startAuthenActivity(intentFlag: Int?, orientation: ScreenOrientation) {
            val intent = buildAuthenIntent(intentFlag, orientation)
            context.startActivity(intent)
        }

        val authenticationInfo = getAuthenticationInfo()

        if (authenticationInfo == null) {
            authenticationCallBack = callBack
            // Nếu người dùng chưa đăng nhập, phải đăng nhập rồi
            startAuthenActivity(intentFlag, orientation)
        } else {

            // Nếu chuỗi username rỗng hoặc null, phải đăng nhập để lấy username
            if (authenticationInfo.username.isNullOrBlank()) {
                authenticationCallBack = callBack
                startAuthenActivity(intentFlag, orientation)
            } else if ((AppConstants.getAuthInteractor() as AuthenticationInteractor).isGuest()) {
                authenticationCallBack = callBack
                // Là khách, mở login để update info
                buildAuthenIntent(intentFlag, orientation).apply {
                    putExtra(
                        "KEY_START_DESTINATION",
                        R.layout.fragment_update_user_info
                    )
                    putExtra(SdkConstants.requestCodeKey, SdkConstants.requestCodeRegister)
                    context.startActivity(this)
                }
            } else {
                callBack.onLoginResult(WorkResult.success(authenticationInfo), null)
            }
        }
    }

    /**
     * Shared by all AuthenActivity launches, so every one gets the same flag handling and
     * orientation extra.
     */
    private fun buildAuthenIntent(
        intentFlag: Int?,
        orientation: ScreenOrientation
    ): Intent {
        val intent = Intent(context, AuthenActivity::class.java)

        intentFlag?.let {
            intent.flags = it
        }
        intent.apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(KEY_ORIENTATION, orientation)
        }
        return intent
    }

    /**
     * Returns the result of loadAndValidateConfig; Firebase, logging and the remote fetch are
     * still set up when it is false. debug_env is read before setupLogging so the logging tree
     * matches the flag.
     */
    fun init(context: Context): Boolean {
        this.context = context.applicationContext

        // Init firebase
        FirebaseApp.initializeApp(context)

        // Init debug env
        try {
            debugEnv = this.context.resources.getBoolean(R.bool.debug_env)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get debug info")
        }

        // Setup logging
        setupLogging()
        val result = loadAndValidateConfig()

        // Fetch remote config
        startRemoteConfigFetch()

        return result
    }

    /**
     * Clears local authentication first, then signs out of Firebase Auth and the Facebook
     * LoginManager in line. Credential Manager state is cleared in a coroutine because
     * clearCredentialState suspends, so logout returns before that step finishes; a failure there
     * is only logged.
     */
    fun logout() {
        (AppConstants.getAuthInteractor() as AuthenticationInteractor).clearAuthentication()
        Firebase.auth(Firebase.app).signOut()
        LoginManager.getInstance().logOut()
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            try {
                val credentialManager = CredentialManager.create(context)
                credentialManager.clearCredentialState(request = ClearCredentialStateRequest())
            } catch (e: Exception) {
                Timber.e(e, "clearCredentialState failed")
            }
        }
    }

    /**
     * A non-null result is what every show method treats as signed in.
     */
    fun getAuthenticationInfo(): AuthenticationInfo? =
        (AppConstants.getAuthInteractor() as AuthenticationInteractor).getAuthenticationInfo()

    @Suppress("unused")
    fun registerOnPushNotificationMessageReceivedCallback(pushNotificationMessageReceivedCallback: (Context, RemoteMessage) -> Unit) {
        onPushNotificationMessageReceivedCallback = pushNotificationMessageReceivedCallback
    }

    @Suppress("unused")
    fun registerNewPushDeviceTokenCallback(newTokenCallback: (String) -> Unit) {
        this.newTokenCallback = newTokenCallback
    }

    @Suppress("unused")
    fun unregisterNewPushDeviceTokenCallback() {
        newTokenCallback = null
    }

    @Suppress("unused")
    fun getPushDeviceToken(getTokenCallback: (String?) -> Unit) {
        // The callback runs later, when the Firebase task completes, and receives null on failure
        // or the token on success.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e(
                    task.exception,
                    "FirebaseInstanceId:getPushDeviceToken:getInstanceId failed"
                )
                getTokenCallback(null)
            } else {
                val token = task.result
                getTokenCallback(token)
            }
        }
    }

    fun logEvent(eventType: String, eventData: Map<String, Any>?) {
        // Does nothing
    }

    fun setCustomerIdAndLogSession(customerId: String) {
        // Does nothing
    }
}
