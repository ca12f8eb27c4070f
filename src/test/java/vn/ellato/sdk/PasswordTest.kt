/*
 * Tests the forgot-password and change-password screens in AuthenActivity. Each test starts with a
 * fresh SDK and one account, linh, whose email is set so forgot-password has an address to match.
 * The callback records only change-password results. Success notices appear as alert dialogs, read
 * through Robolectric's ShadowAlertDialog.
 */
package vn.ellato.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.interactor.AppConstants
import backend.BackendServer
import example.Host.idleUntil
import example.Host.startedActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import vn.ellato.sdk.SdkTestSupport.shownError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.AuthenticationCallBack

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: AuthenActivity
    private val changeResults = mutableListOf<WorkResult<Boolean>>()
    private val callback = object : AuthenticationCallBack {
        override fun onLoginResult(authenticationResult: WorkResult<AuthenticationInfo>, provider: String?) {}
        override fun onRegisterResult(authenticationResult: WorkResult<AuthenticationInfo>) {}
        override fun onChangePassResult(changePasswordResult: WorkResult<Boolean>) {
            changeResults.add(changePasswordResult)
        }
    }

    @Before
    fun setUp() {
        backend = SdkTestSupport.freshSdk()
        // addAccount returns the backend's account object, so its email can be set in place.
        backend.addAccount("linh", "pass-1").email = "linh@example.com"
    }


    /**
     * Waits until an alert dialog is showing, then returns its message. The success checks read
     * their notices through it.
     */
    private fun latestDialogMessage(): CharSequence? {
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message
    }

    @Test
    fun forgotPasswordSendsTheMailToAKnownAddressOnly() {
        OegSdk.showLogin(callback)
        activity = startedActivity(AuthenActivity::class.java)
        activity.findViewById<Button>(R.id.bt_forgot_password).performClick()
        // The forgot-password form is a separate destination, so its send button exists only after
        // navigation finishes.
        idleUntil { activity.findViewById<View>(R.id.bt_send_mail) != null }
        activity.findViewById<EditText>(R.id.et_email).setText("nobody@example.com")
        activity.findViewById<Button>(R.id.bt_send_mail).performClick()
        // An address that no account uses gets the server's message in the form's error.
        assertEquals("No account uses this email", shownError(activity))
        activity.findViewById<EditText>(R.id.et_email).setText("linh@example.com")
        activity.findViewById<Button>(R.id.bt_send_mail).performClick()
        assertEquals(activity.getString(R.string.authen_forgot_password_sent_email), latestDialogMessage())
    }

    private fun changePassword(old: String, new: String, retype: String) {
        activity.findViewById<EditText>(R.id.et_old_password).setText(old)
        activity.findViewById<EditText>(R.id.et_new_password).setText(new)
        activity.findViewById<EditText>(R.id.et_retype_password).setText(retype)
        activity.findViewById<Button>(R.id.bt_confirm).performClick()
    }

    @Test
    fun changePasswordChecksTheFormAndTheCurrentPassword() {
        runBlocking { AppConstants.authInteractor.login("linh", "pass-1", null) }
        OegSdk.showChangePassword(callback)
        activity = startedActivity(AuthenActivity::class.java)
        idleUntil { activity.findViewById<View>(R.id.et_old_password) != null }
        changePassword("pass-1", "pass-9", "pass-8")
        // The new password and its retype differ, and the form's own message is on screen at once,
        // with no idling.
        assertEquals(activity.getString(R.string.authen_input_password_verify_error), shownError(activity))
        changePassword("wrong", "pass-9", "pass-9")
        // A wrong current password gets the server's message, which arrives later, so the test
        // idles for it.
        idleUntil { shownError(activity) == "The current password is wrong" }
        changePassword("pass-1", "pass-9", "pass-9")
        assertEquals(activity.getString(R.string.authen_reset_password_succeed), latestDialogMessage())
        // The backend's account now holds the new password. single() shows that the callback got
        // exactly one result, the true from the successful change, and nothing from the two
        // rejected attempts.
        assertEquals("pass-9", backend.findAccount("linh").password)
        assertEquals(true, changeResults.single().data())
    }

    @Test
    fun changePasswordNeedsASignedInPlayer() {
        OegSdk.showChangePassword(callback)
        // Without a session, showChangePassword answers the callback straight away with 401, and
        // no activity is awaited.
        assertEquals(401, changeResults.single().error()!!.code)
    }
}
