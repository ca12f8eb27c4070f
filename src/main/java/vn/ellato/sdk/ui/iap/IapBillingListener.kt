/*
 * Handles billing client connection events. A failed setup shows a not-connected error on the main
 * thread, and a successful one asks the manager to request billing info.
 */
package vn.ellato.sdk.ui.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class IapBillingListener(private val manager: IabPurchaseManager) : BillingClientStateListener {

    /**
     * The disconnect is only logged, and no reconnect is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        Timber.tag("IAP").d("onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.tag("IAP").d("onBillingSetupFinished")

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Runs on Main because showing the error touches the view.
            manager.launch(Dispatchers.Main) {
                IapNotConnectedCoroutine(manager).showNotConnectedError()
            }
            return
        }

        manager.requestIabInfo()
    }

}
