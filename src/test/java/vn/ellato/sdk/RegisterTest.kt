/*
 * Drives the registration form reached from the login screen. openRegister starts the login flow
 * with a callback that records only register results, clicks the register button and waits for the
 * form. register fills the fields and submits. Tests cover success, each way the form or server
 * stops a registration, and the fullFormMerge config that continues to the profile screen instead
 * of reporting.
 */
package vn.ellato.sdk

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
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
import vn.ellato.sdk.domain.interactor.internal.ConfigInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.AuthenticationCallBack

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: AuthenActivity
    /**
     * Only onRegisterResult adds here, and the other callbacks are ignored.
     */
    private val registered = mutableListOf<WorkResult<AuthenticationInfo>>()

    @Before
    fun setUp() {
        backend = SdkTestSupport.freshSdk()
    }

    private fun openRegister() {
        OegSdk.showLogin(object : AuthenticationCallBack {
            override fun onLoginResult(authenticationResult: WorkResult<AuthenticationInfo>, provider: String?) {}
            override fun onRegisterResult(authenticationResult: WorkResult<AuthenticationInfo>) {
                registered.add(authenticationResult)
            }
            override fun onChangePassResult(changePasswordResult: WorkResult<Boolean>) {}
        })
        activity = startedActivity(AuthenActivity::class.java)
        activity.findViewById<Button>(R.id.bt_register).performClick()
        // The form's fields exist only after navigation, so the test waits for et_account.
        idleUntil { activity.findViewById<View>(R.id.et_account) != null }
    }

    private fun register(account: String, password: String, retype: String, acceptTerms: Boolean) {
        activity.findViewById<EditText>(R.id.et_full_name).setText("Tran Binh")
        activity.findViewById<EditText>(R.id.et_account).setText(account)
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        activity.findViewById<EditText>(R.id.et_confirm_password).setText(retype)
        // The checkbox is set on every call, so one call's choice does not carry into the next.
        activity.findViewById<CheckBox>(R.id.cb_term_of_service).isChecked = acceptTerms
        activity.findViewById<Button>(R.id.bt_register).performClick()
    }


    @Test
    fun registeringReportsTheNewAccountAndShowsSuccess() {
        openRegister()
        register("binh", "pass-2", "pass-2", acceptTerms = true)
        idleUntil { registered.isNotEmpty() }
        assertEquals("binh", registered[0].data()!!.username)
        // The full name typed into the form reaches the backend's account.
        assertEquals("Tran Binh", backend.findAccount("binh").fullname)
        // The success dialog is read without idling, because the callback has already fired by
        // this point.
        assertEquals(activity.getString(R.string.authen_common_succeed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun theFormsOwnMessagesStopARegistration() {
        openRegister()
        register("binh", "pass-2", "pass-2", acceptTerms = false)
        // Unaccepted terms stop the form at once with its own message, and no idling is needed.
        assertEquals(activity.getString(R.string.authen_term_of_service_error), shownError(activity))
        register("binh", "pass-2", "pass-3", acceptTerms = true)
        // Unlike the terms check, the password mismatch message is awaited rather than read at
        // once.
        idleUntil { shownError(activity) == activity.getString(R.string.authen_input_password_verify_error) }
        backend.addAccount("taken", "x")
        register("taken", "pass-2", "pass-2", acceptTerms = true)
        // The server rejects a taken name with its own message, and the loading overlay is hidden
        // again after that failure.
        idleUntil { shownError(activity) == "This user name is already taken" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_loading).visibility)
        // None of the three attempts reached the callback.
        assertTrue(registered.isEmpty())
    }

    @Test
    fun theFullFormConfigContinuesToTheProfile() {
        backend.setConfig("fullFormMerge", true)
        // The config is fetched before the form opens. With fullFormMerge, a successful
        // registration moves on to updateUserInfoFragment and reports nothing to the callback yet.
        runBlocking { (AppConstants.configInteractor as ConfigInteractor).fetchConfig() }
        openRegister()
        register("binh", "pass-2", "pass-2", acceptTerms = true)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { navController.currentDestination?.id == R.id.updateUserInfoFragment }
        assertTrue(registered.isEmpty())
    }
}
