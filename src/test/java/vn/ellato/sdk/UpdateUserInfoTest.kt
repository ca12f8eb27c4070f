/*
 * Robolectric tests of the profile-editing screen that AuthenActivity shows after
 * OegSdk.showUpdateUserInfo. setUp adds the account "linh" to the emptied backend, signs it in
 * through the auth interactor, opens the screen with a callback that records each result in saved,
 * and waits for the loaded profile. One test checks the error shown for each missing or rejected
 * field, and the error when the backend session is gone. The other verifies the email, verifies
 * the phone by a one-time code (with one resend), saves, and checks the user handed to the
 * callback.
 */
package vn.ellato.sdk

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.interactor.AppConstants
import backend.BackendServer
import example.Host.idleUntil
import example.Host.startedActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import vn.ellato.sdk.SdkTestSupport.shownError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.UserCallBack
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpdateUserInfoTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: AuthenActivity
    /**
     * Every result given to the callback is appended here; the saving test reads only the first
     * one.
     */
    private val saved = mutableListOf<WorkResult<UserInfo>>()

    @Before
    fun setUp() {
        backend = SdkTestSupport.freshSdk()
        backend.addAccount("linh", "pass-1")
        // Login finishes before the screen opens, so the screen loads the profile of a signed-in
        // user.
        runBlocking { AppConstants.authInteractor.login("linh", "pass-1", null) }
        openProfile()
        // setUp returns only once the profile has loaded, which shows as the username field
        // reading "linh".
        idleUntil { text(R.id.et_username) == "linh" }
    }

    private fun openProfile() {
        // The callback is handed to the SDK first, then the started AuthenActivity is taken; each
        // call replaces activity, so after a second openProfile every lookup goes to the new
        // screen.
        OegSdk.showUpdateUserInfo(object : UserCallBack {
            override fun onUpdateInfoResult(updateInfoResult: WorkResult<UserInfo>) {
                saved.add(updateInfoResult)
            }
        })
        activity = startedActivity(AuthenActivity::class.java)
    }

    /**
     * Gives null while the view is missing, so idleUntil conditions built on it stay false instead
     * of throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun fill(name: String, birthday: String, email: String, phone: String) {
        activity.findViewById<EditText>(R.id.et_full_name).setText(name)
        activity.findViewById<EditText>(R.id.et_birthdate).setText(birthday)
        activity.findViewById<EditText>(R.id.et_email).setText(email)
        activity.findViewById<EditText>(R.id.et_phone).setText(phone)
    }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick()


    @Test
    fun eachBadFieldGetsItsOwnMessage() {
        // Save with every field empty gives the general message; the verify buttons with one field
        // empty give that field's own message, some from resources and some as literal text.
        tap(R.id.bt_save)
        assertEquals(activity.getString(R.string.user_info_not_complete), shownError(activity))
        fill("Linh", "", "linh@example.com", "0900000001")
        tap(R.id.bt_verify_email)
        assertEquals(activity.getString(R.string.user_birthdate_not_inputted), shownError(activity))
        fill("", "01/02/1990", "linh@example.com", "0900000001")
        tap(R.id.bt_verify_email)
        assertEquals("Full name is required", shownError(activity))
        fill("Linh", "01/02/1990", "", "0900000001")
        tap(R.id.bt_verify_phone)
        assertEquals("Email is required", shownError(activity))
        fill("Linh", "01/02/1990", "linh@example.com", "")
        tap(R.id.bt_verify_email)
        assertEquals("Phone number is required", shownError(activity))
        // With every field filled, the birthday 01/02/2015 brings up a dialog with a done button
        // rather than the error line, and the backend account still has no email.
        fill("Linh", "01/02/2015", "linh@example.com", "0900000001")
        tap(R.id.bt_verify_email)
        val belowAge = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(belowAge.isShowing)
        assertTrue(belowAge.findViewById<View>(R.id.bt_done) != null)
        assertTrue(backend.findAccount("linh").email == null)

        // A profile that could not be loaded (the server forgot the session) asks to sign in.
        backend.reset()
        openProfile()
        // The reloaded screen first shows its own error, which is awaited and dropped so the next
        // read sees the save error.
        shownError(activity)
        fill("Linh", "01/02/1990", "linh@example.com", "0900000001")
        tap(R.id.bt_save)
        assertEquals(activity.getString(R.string.user_guest_login_error), shownError(activity))
    }

    @Test
    fun verifiesEmailAndPhoneThenSavesForTheGame() {
        fill("Nguyen Linh", "01/02/1990", "linh@example.com", "0900000001")
        tap(R.id.bt_verify_email)
        // After the first tap the button reads authen_check; once the backend has confirmed the
        // address, a second tap turns it to verified.
        idleUntil { text(R.id.bt_verify_email) == activity.getString(R.string.authen_check) }
        backend.confirmEmail("linh@example.com")
        tap(R.id.bt_verify_email)
        idleUntil { text(R.id.bt_verify_email) == activity.getString(R.string.all_common_verified) }

        tap(R.id.bt_verify_phone)
        // Waits for both the shown number and a code stored by the backend, so firstOtp is never
        // read too early.
        idleUntil { text(R.id.tv_target) == "0900000001" && backend.lastOtp("0900000001") != null }
        // Once the countdown has run out, resend asks for a new code.
        val firstOtp = backend.lastOtp("0900000001")
        // Moves the main looper's clock on 61 seconds without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        tap(R.id.tv_resend)
        // Waits until the backend holds a different code, so the field gets the resent one.
        idleUntil { backend.lastOtp("0900000001") != firstOtp }
        activity.findViewById<EditText>(R.id.otv_otp).setText(backend.lastOtp("0900000001"))
        tap(R.id.bt_confirm)
        // Confirming opens a dialog; the phone button reads verified only after its done button is
        // pressed.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.bt_done) != null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<View>(R.id.bt_done).performClick()
        idleUntil { text(R.id.bt_verify_phone) == activity.getString(R.string.all_common_verified) }

        tap(R.id.bt_save)
        idleUntil { saved.isNotEmpty() }
        // Fails here if the first result carries no user.
        val user = saved[0].data()!!
        assertEquals("Nguyen Linh", user.fullName)
        // The birthday typed as 01/02/1990 comes back as 1990-02-01: read as day/month/year and
        // returned as year-month-day.
        assertEquals("1990-02-01", user.birthday)
        assertTrue(user.emailVerified && user.phoneVerified)
        // A successful save also closes the screen.
        assertTrue(activity.isFinishing)
    }
}
