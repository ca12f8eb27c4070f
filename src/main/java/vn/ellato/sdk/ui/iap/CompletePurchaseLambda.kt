/*
 * Shows loading and waits for the payment result. On success, it logs a purchase event with the
 * order ID and consumes the item; on failure, it routes by error code to the presenter.
 */
package vn.ellato.sdk.ui.iap

import kotlinx.coroutines.Deferred
import domain.model.PurchaseRecord
import app.interactor.AppConstants
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.pojo.WorkResult

internal suspend fun completePurchaseLambda(
    presenter: IabPurchaseManager,
    result: Deferred<WorkResult<Boolean>>,
    purchase: PurchaseRecord,
    continueAfterConsume: Boolean
) {
    val view = presenter.view!! as IapView
    view.showLoading()

    val paymentResult = result.await()

    if (paymentResult.isSuccess()) {
        OegSdk.logEvent("af_purchase", mutableMapOf("af_order_id" to purchase.orderId))
        
        presenter.consumePurchasedItem(purchase, continueAfterConsume)
        
    } else {
        val error = paymentResult.error!!
        // Code 1000 passes on the error's own message, and 409 still consumes the item with
        // continueAfterConsume forced to true. Any other code reports a generic localized error.
        if (error.code == 1000) {
            presenter.handleIabFailure(error.code, error.message)
        } else if (error.code == AppConstants.CODE_CONFLICT) {
            presenter.consumePurchasedItem(purchase, true)
        } else {
            presenter.handleIabFailure(error.code, view.getLocalizedString(R.string.iab_complete_purchase_error))
        }
    }
}
