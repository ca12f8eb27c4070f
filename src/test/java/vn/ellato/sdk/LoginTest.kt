package vn.ellato.sdk

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.ellato.sdk.SdkTestSupport.idleUntil
import vn.ellato.sdk.SdkTestSupport.startedActivity
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.AuthenActivity
import vn.ellato.sdk.ui.authen.AuthenticationCallBack

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val results = mutableListOf<WorkResult<AuthenticationInfo>>()
    private val callback = object : AuthenticationCallBack {
        override fun onLoginResult(authenticationResult: WorkResult<AuthenticationInfo>, provider: String?) {
            results.add(authenticationResult)
        }
        override fun onRegisterResult(authenticationResult: WorkResult<AuthenticationInfo>) {}
        override fun onChangePassResult(changePasswordResult: WorkResult<Boolean>) {}
    }

    @Before
    fun setUp() {
        SdkTestSupport.freshSdk()
    }

    @Test
    fun playNowSignsInAGuestAndClosesTheScreen() {
        OegSdk.showLogin(callback)
        val activity = startedActivity(AuthenActivity::class.java).get()
        activity.findViewById<Button>(R.id.bt_play_now).performClick()
        idleUntil { results.isNotEmpty() }
        assertTrue(results[0].isSuccess())
        assertEquals(results[0].data()!!.uuid, OegSdk.getAuthenticationInfo()!!.uuid)
        assertTrue(activity.isFinishing)
    }
}
