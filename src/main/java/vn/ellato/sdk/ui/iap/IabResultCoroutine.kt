/*
 * Reports a finished purchase. It copies the PurchaseRecord fields, together with the app's package
 * name, into a successful PurchaseInfo and passes it to OegSdk.iabCallBack. Then it calls
 * closeScreen on the manager's view.
 */
package vn.ellato.sdk.ui.iap

import domain.model.PurchaseRecord
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.domain.pojo.PurchaseInfo
import vn.ellato.sdk.domain.pojo.WorkResult

class IabResultCoroutine(
    private val purchase: PurchaseRecord,
    private val iabManager: IabPurchaseManager
) {
    suspend fun runSuspend() {
        // OegSdk.iabCallBack and iabManager.view must both be non-null, or the !! throws.
        OegSdk.iabCallBack!!.onIabResult(
            WorkResult.success(
                PurchaseInfo(
                    purchase.orderId,
                    OegSdk.context.packageName,
                    purchase.sku,
                    purchase.time,
                    purchase.state.code,
                    purchase.token,
                    purchase.signature
                )
            )
        )
        iabManager.view!!.closeScreen()
    }
}
