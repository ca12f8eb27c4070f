/*
 * Shows the localized not-connected error and throws if the manager's view is null or not an
 * IabView.
 */
package vn.ellato.sdk.ui.iap

import vn.ellato.sdk.R

class IapNotConnectedCoroutine(private val manager: IabPurchaseManager) {
    suspend fun showNotConnectedError() {
        (manager.view!! as IapView).showError((manager.view!! as IapView).getLocalizedString(R.string.iab_not_connected))
    }
}
