/*
 * Checks that logout clears both the SDK session and the Facebook token. It also checks that
 * OegMessagingService, declared for the Firebase messaging intent, forwards new tokens and
 * messages to the callbacks the game registered through OegSdk.
 */
package vn.ellato.sdk

import android.content.Context
import android.content.Intent
import app.interactor.AppConstants
import com.facebook.AccessToken
import com.google.firebase.messaging.RemoteMessage
import example.Host
import example.Host.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutAndPushTest {
    @Test
    fun logoutForgetsTheSessionAndTheSocialSignIn() {
        SdkTestSupport.freshSdk().addAccount("linh", "pass-1")
        // Signs in through the interactor without the login screen. The Facebook token is set by
        // hand so the test can see logout clear it.
        runBlocking { AppConstants.authInteractor.login("linh", "pass-1", null) }
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", "app", "user"))
        assertEquals("linh", OegSdk.getAuthenticationInfo()!!.username)
        OegSdk.logout()
        assertNull(OegSdk.getAuthenticationInfo())
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun pushTokensAndMessagesReachTheGamesCallbacks() {
        OegSdk.init(Host.app)
        val service = Host.app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT"), 0)
        // single() fails the test if no service or more than one answers the messaging intent.
        assertEquals(OegMessagingService::class.java.name, service.single().serviceInfo.name)
        val messaging = Robolectric.setupService(OegMessagingService::class.java)

        val tokens = mutableListOf<String>()
        OegSdk.registerNewPushDeviceTokenCallback { tokens.add(it) }
        messaging.onNewToken("token-1")
        // After unregistering, token-2 reaches no callback, so the list holds only token-1.
        OegSdk.unregisterNewPushDeviceTokenCallback()
        messaging.onNewToken("token-2")
        assertEquals(listOf("token-1"), tokens)

        var received: Pair<Context, RemoteMessage>? = null
        OegSdk.registerOnPushNotificationMessageReceivedCallback { context, message -> received = context to message }
        val message = RemoteMessage(mapOf("title" to "Daily reward"))
        messaging.onMessageReceived(message)
        // assertSame shows that the context passed to the callback is the service itself and that
        // the message is the very instance received.
        assertSame(messaging, received!!.first)
        assertSame(message, received!!.second)

        var deviceToken: String? = null
        OegSdk.getPushDeviceToken { deviceToken = it }
        // getPushDeviceToken answers through its callback later, so the test idles until a token
        // arrives.
        idleUntil { deviceToken != null }
        assertNotNull(deviceToken)
    }
}
