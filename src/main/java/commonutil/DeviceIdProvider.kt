/*
 * Supplies device identifiers, either the Settings.Secure ANDROID_ID string or a value read from a
 * MediaDrm instance for a fixed scheme UUID.
 */
package commonutil

import android.content.Context
import android.media.MediaDrm
import android.provider.Settings
import java.util.UUID

object DeviceIdProvider {
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns the DRM unique-ID bytes as colon-separated two-digit uppercase hex, so bytes 0x0A
     * and 0xFF become "0A:FF". If creating the MediaDrm or reading the property throws, the scheme
     * UUID's string form is returned instead.
     */
    fun getDeviceId(): String {
        val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        var wvId: String
        try {
            val wvDrm = MediaDrm(widevineUuid)
            try {
                wvId =
                    wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                        .joinToString(":") { String.format("%02X", it) }
            } finally {
                wvDrm.release()
            }
        } catch (e: Exception) {
            wvId = widevineUuid.toString()
        }
        return wvId
    }
}
