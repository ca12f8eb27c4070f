/*
 * An example game that embeds the SDK. It supplies its config values (example/res), starts the
 * backend stand-in on this machine, calls OegSdk.init and then the calls a game makes, taps
 * through the SDK's screens as a player would, and prints what each call returned. Run it with
 * the README's example command.
 */
package example

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import example.Host.app
import example.Host.idleUntil
import example.Host.startedActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.GameData
import vn.ellato.sdk.domain.pojo.PurchaseInfo
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.AuthenticationCallBack
import vn.ellato.sdk.ui.authen.UserCallBack
import vn.ellato.sdk.ui.iap.IabActivity
import vn.ellato.sdk.ui.iap.IabCallBack

/**
 * Plays the SDK end to end on Robolectric against a local BackendServer in one test method. The
 * steps run in a fixed order: guest login, a guest's payment attempt, logout, registration,
 * profile, logout. Each SDK callback goes through show, which prints the WorkResult and records
 * the call name in answers. awaitAnswer then runs the main looper until that name appears, so each
 * step waits for the SDK's asynchronous work before the next one starts. Each startedActivity call
 * has to follow the SDK call that starts that screen.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleGame {
    /**
     * Call names in the order their results arrived; a name can appear twice, and awaitAnswer only
     * checks that it is present.
     */
    private val answers = mutableListOf<String>()

    private fun show(call: String, result: WorkResult<*>) {
        // A failure whose error is null still prints, as "failure null null", because of the safe
        // calls.
        val text = if (result.isSuccess()) "success ${result.data()}" else "failure ${result.error()?.code} ${result.error()?.message}"
        answers.add(call)
        println("$call -> $text")
    }

    /**
     * One object serves login, registration and change-password, and each override records a
     * different name, so a registration done from the login screen answers "register".
     */
    private val authCallback = object : AuthenticationCallBack {
        override fun onLoginResult(authenticationResult: WorkResult<AuthenticationInfo>, provider: String?) =
            show("showLogin", authenticationResult)

        override fun onRegisterResult(authenticationResult: WorkResult<AuthenticationInfo>) =
            show("register", authenticationResult)

        override fun onChangePassResult(changePasswordResult: WorkResult<Boolean>) =
            show("showChangePassword", changePasswordResult)
    }

    /**
     * Uses Host's default of ten seconds, then fails with "timed out".
     */
    private fun awaitAnswer(call: String) = idleUntil { call in answers }

    @Test
    fun play() {
        val backend = BackendServer.start()
        // The payment step below asks for gem_100, so the backend has to know that product first.
        backend.addProduct("gem_100", "gem_100")
        println("init -> ${OegSdk.init(app)}")
        // Ends any stored session, so the next login starts as a new player.
        OegSdk.logout()

        // A new player taps Play Now.
        OegSdk.showLogin(authCallback)
        // startedActivity takes the SDK's latest started intent, so it has to come right after
        // showLogin.
        startedActivity(AuthenActivity::class.java).findViewById<Button>(R.id.bt_play_now).performClick()
        awaitAnswer("showLogin")
        println("getAuthenticationInfo -> ${OegSdk.getAuthenticationInfo()}")
        OegSdk.getPushDeviceToken { println("getPushDeviceToken -> $it") }

        // A guest who wants to pay is asked to register the account first.
        OegSdk.showPayment(GameData("server-1", "hero-7"), object : IabCallBack {
            override fun onIabResult(iabResult: WorkResult<PurchaseInfo>) = show("showPayment", iabResult)
        }, "gem_100")
        val payment = startedActivity(IabActivity::class.java)
        // No answer is awaited here, because a guest gets a dialog instead of a purchase result;
        // the loop waits until that dialog shows.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        println("showPayment -> the guest is asked: ${shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message}")
        payment.finish()

        // The player signs out, registers an account and opens the profile.
        OegSdk.logout()
        OegSdk.showLogin(authCallback)
        val login = startedActivity(AuthenActivity::class.java)
        login.findViewById<Button>(R.id.bt_register).performClick()
        // The register button moves the screen to the form, so the fields are read only once
        // et_account exists.
        idleUntil { login.findViewById<EditText>(R.id.et_account) != null }
        login.findViewById<EditText>(R.id.et_full_name).setText("Mai Anh")
        login.findViewById<EditText>(R.id.et_account).setText("maianh")
        login.findViewById<EditText>(R.id.et_password).setText("secret-1")
        login.findViewById<EditText>(R.id.et_confirm_password).setText("secret-1")
        // Without this box checked, RegisterPresenterImpl shows the terms message and sends no
        // request.
        login.findViewById<android.widget.CheckBox>(R.id.cb_term_of_service).isChecked = true
        login.findViewById<Button>(R.id.bt_register).performClick()
        awaitAnswer("register")

        OegSdk.showUpdateUserInfo(object : UserCallBack {
            override fun onUpdateInfoResult(updateInfoResult: WorkResult<UserInfo>) = show("showUpdateUserInfo", updateInfoResult)
        })
        val profile = startedActivity(AuthenActivity::class.java)
        // The profile loads asynchronously, so this waits until the field shows the name that was
        // just registered.
        idleUntil { profile.findViewById<TextView>(R.id.et_username)?.text.toString() == "maianh" }
        println("showUpdateUserInfo -> shows the profile of ${profile.findViewById<TextView>(R.id.et_username).text}")

        OegSdk.logout()
        println("logout -> getAuthenticationInfo is ${OegSdk.getAuthenticationInfo()}")
        // Called after logout and never awaited; the test ends here.
        OegSdk.showChangePassword(authCallback)
    }
}
