/*
 * Reports a code and message, as a WorkResult, to the SDK's IAB callback.
 */
package vn.ellato.sdk.ui.iap

import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.domain.pojo.WorkResult

internal suspend fun deliverIabResultLambda(code: Int, message: String) = OegSdk.iabCallBack!!.onIabResult(
    WorkResult.fromCode(code, message)
)
