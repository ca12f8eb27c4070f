/*
 * Drives the login screen end to end on Robolectric. OegSdk.showLogin starts AuthenActivity, the
 * test types into and clicks its views, then idles until a recording AuthenticationCallBack sees a
 * result. Each test starts with a fresh SDK and backend. The teardown removes device Google
 * credentials and the Facebook token, so a social sign-in set up in one test cannot reach the
 * next. Cases cover password, guest, Google and Facebook sign-in, a player already signed in,
 * profile completion and options hidden by the remote config.
 */
package vn.ellato.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.credentials.CredentialManager
import androidx.navigation.fragment.NavHostFragment
import app.interactor.AppConstants
import backend.BackendServer
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import example.Host
import example.Host.idleUntil
import example.Host.startedActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import vn.ellato.sdk.SdkTestSupport.shownError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.ellato.sdk.domain.interactor.internal.ConfigInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.AuthenticationCallBack

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var backend: BackendServer
    /**
     * Each login result is kept with the provider string passed beside it. laterResults collects
     * results for a second callback, so a test can tell which showLogin call was answered.
     */
    private val results = mutableListOf<Pair<WorkResult<AuthenticationInfo>, String?>>()
    private val laterResults = mutableListOf<Pair<WorkResult<AuthenticationInfo>, String?>>()
    /**
     * Register results from every recorder go into this one list.
     */
    private val registered = mutableListOf<WorkResult<AuthenticationInfo>>()
    /**
     * Builds a callback that adds login results to the given list and ignores change-password
     * results.
     */
    private fun recorder(into: MutableList<Pair<WorkResult<AuthenticationInfo>, String?>>) = object : AuthenticationCallBack {
        override fun onLoginResult(authenticationResult: WorkResult<AuthenticationInfo>, provider: String?) {
            into.add(authenticationResult to provider)
        }
        override fun onRegisterResult(authenticationResult: WorkResult<AuthenticationInfo>) {
            registered.add(authenticationResult)
        }
        override fun onChangePassResult(changePasswordResult: WorkResult<Boolean>) {}
    }
    private val callback = recorder(results)

    @Before
    fun setUp() {
        backend = SdkTestSupport.freshSdk()
    }

    @After
    fun tearDown() {
        CredentialManager.removeDeviceCredentials()
        AccessToken.setCurrentAccessToken(null)
    }

    private fun openLogin(): AuthenActivity {
        OegSdk.showLogin(callback)
        return startedActivity(AuthenActivity::class.java)
    }

    /**
     * Reads the NavHostFragment's current destination, which is how tests tell which screen the
     * activity shows.
     */
    private fun destination(activity: AuthenActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    private fun typeAndLogin(activity: AuthenActivity, username: String, password: String) {
        activity.findViewById<EditText>(R.id.et_username).setText(username)
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        // The click only starts the request. Callers that check the callback idle until a result
        // arrives.
        activity.findViewById<Button>(R.id.bt_login).performClick()
    }

    @Test
    fun passwordLoginReturnsTheSessionAndASignedInPlayerGetsItAtOnce() {
        backend.addAccount("linh", "pass-1")
        val activity = openLogin()
        typeAndLogin(activity, "linh", "pass-1")
        idleUntil { results.isNotEmpty() }
        assertEquals("linh", results[0].first.data()!!.username)
        assertTrue(activity.isFinishing)

        // With a session already stored, a second showLogin answers the callback at once with the
        // same data and starts no activity, as the null nextStartedActivity shows.
        OegSdk.showLogin(callback)
        assertEquals(2, results.size)
        assertEquals(results[0].first.data(), results[1].first.data())
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        backend.addAccount("linh", "pass-1")
        val activity = openLogin()
        typeAndLogin(activity, "linh", "nope")
        // The server's message is on screen as soon as the click returns, without idling. The
        // failure reaches no callback and stores no session.
        assertEquals("Wrong user name or password", shownError(activity))
        assertTrue(results.isEmpty())
        assertNull(OegSdk.getAuthenticationInfo())
    }

    @Test
    fun playNowSignsInAGuestAndClosesTheScreen() {
        val activity = openLogin()
        activity.findViewById<Button>(R.id.bt_play_now).performClick()
        idleUntil { results.isNotEmpty() }
        // A guest session has an empty user name, and its uuid matches the stored session.
        assertEquals("", results[0].first.data()!!.username)
        assertEquals(results[0].first.data()!!.uuid, OegSdk.getAuthenticationInfo()!!.uuid)
        assertTrue(activity.isFinishing)

        // Without a user name the guest is shown the login screen again, and this call's callback
        // gets the result.
        backend.addAccount("linh", "pass-1")
        OegSdk.showLogin(recorder(laterResults))
        typeAndLogin(startedActivity(AuthenActivity::class.java), "linh", "pass-1")
        idleUntil { laterResults.isNotEmpty() }
        assertEquals("linh", laterResults[0].first.data()!!.username)
        // The first callback gets nothing from the second login.
        assertEquals(1, results.size)
    }

    @Test
    fun newGoogleAccountCompletesItsProfileFirst() {
        val account = backend.addSnsAccount("google", "google-token-1")
        CredentialManager.addDeviceCredential(GoogleIdTokenCredential("an@gmail.com", "google-token-1"))
        val activity = openLogin()
        activity.findViewById<Button>(R.id.bt_login_google).performClick()
        // A Google account new to the backend stores a session with provider google but leads to
        // the profile screen. No login result reaches the callback yet.
        idleUntil { destination(activity) == R.id.updateUserInfoFragment }
        assertEquals("google", OegSdk.getAuthenticationInfo()!!.provider)
        assertTrue(results.isEmpty())

        // Until the profile is complete, showLogin opens the profile screen again, and saving it
        // there reaches this call's callback.
        account.apply {
            fullname = "An Nguyen"; birthday = "1990-02-01"
            email = "an@gmail.com"; emailVerified = true; phone = "0900000002"; phoneVerified = true
        }
        OegSdk.showLogin(recorder(laterResults))
        val again = startedActivity(AuthenActivity::class.java)
        assertEquals(R.id.updateUserInfoFragment, destination(again))
        // The profile form fills in from the server later, so the test waits for the phone field
        // before saving.
        idleUntil { again.findViewById<EditText>(R.id.et_phone).text.isNotEmpty() }
        again.findViewById<View>(R.id.bt_save).performClick()
        idleUntil { registered.isNotEmpty() }
        // Saving the completed profile reports through onRegisterResult, not onLoginResult.
        assertEquals("google", registered[0].data()!!.provider)
        assertTrue(again.isFinishing)
    }

    @Test
    fun googleWithoutADeviceAccountShowsAnError() {
        val activity = openLogin()
        activity.findViewById<Button>(R.id.bt_login_google).performClick()
        // With no device credential, the Google button shows the common error, which is read
        // without idling.
        assertEquals(activity.getString(R.string.all_common_error), shownError(activity))
    }

    @Test
    fun verifiedFacebookAccountSignsIn() {
        // Email and phone are both marked verified, and with that the sign-in goes straight to the
        // callback.
        backend.addSnsAccount("facebook", "fb-token-1").apply { emailVerified = true; phoneVerified = true }
        AccessToken.setCurrentAccessToken(AccessToken("fb-token-1", "100000000000001", "fb-user"))
        val activity = openLogin()
        activity.findViewById<Button>(R.id.bt_login_facebook).performClick()
        idleUntil { results.isNotEmpty() }
        // The second element of the pair is the provider argument of onLoginResult.
        assertEquals("facebook", results[0].second)
        assertEquals("facebook", results[0].first.data()!!.provider)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun optionsTurnedOffInTheRemoteConfigAreHidden() {
        backend.setConfig("loginVisibilityGg", false)
        backend.setConfig("loginVisibilityPlayNow", false)
        // The config is fetched before the screen opens. The test still idles for the Google
        // button, because the screen applies visibility after it opens.
        runBlocking { (AppConstants.configInteractor as ConfigInteractor).fetchConfig() }
        val activity = openLogin()
        idleUntil { activity.findViewById<View>(R.id.bt_login_google).visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bt_play_now).visibility)
        // Options that the config does not turn off stay visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bt_login_facebook).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bt_login).visibility)
    }
}
