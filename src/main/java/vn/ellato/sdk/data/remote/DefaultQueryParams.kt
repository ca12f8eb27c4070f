/*
 * Builds a new map on each call, with device and game identifiers read from OegSdk and os_id fixed
 * at 1.
 */
package vn.ellato.sdk.data.remote

import vn.ellato.sdk.OegSdk

internal fun defaultParams(): Map<String, Any?> = mapOf(
    "os_id" to 1,
    "device_id" to OegSdk.deviceId,
    "game_id" to OegSdk.gameId,
    "package" to OegSdk.gamePackage,
    "game_version" to OegSdk.gameVersion
)
