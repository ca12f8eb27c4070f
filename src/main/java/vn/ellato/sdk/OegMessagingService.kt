/*
 * Receives the push service's events for the game: a new device token goes to the callback the
 * game registered with registerNewPushDeviceTokenCallback, and an incoming message to the one it
 * registered with registerOnPushNotificationMessageReceivedCallback.
 */
package vn.ellato.sdk

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class OegMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        OegSdk.newTokenCallback?.invoke(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        OegSdk.onPushNotificationMessageReceivedCallback?.invoke(this, message)
    }
}
