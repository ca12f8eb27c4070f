/*
 * Builds a verification request from a completed PurchaseRecord and the manager's game data, then
 * passes it with the session API token to the purchase interactor and returns that interactor's
 * WorkResult unchanged.
 */
package vn.ellato.sdk.ui.iap

import app.interactor.AppConstants
import domain.model.PurchaseRecord
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.domain.interactor.internal.PurchaseInteractor
import vn.ellato.sdk.domain.pojo.PurchaseInfo
import vn.ellato.sdk.domain.pojo.WorkResult

class VerifyPurchaseCoroutine(private val manager: IabPurchaseManager,
                           private val request: PurchaseRecord) {
    suspend fun runVerification(): WorkResult<Boolean> {
        val purchaseInteractor = AppConstants.purchaseInteractor

        // Throws NullPointerException when no authentication info is set, before any verification
        // is attempted.
        val token = OegSdk.getAuthenticationInfo()!!.token
        // lateinit: throws if the game data was never set
        val gameData = manager.gameData
        // Tags the game data with the purchased SKU before it is sent.
        gameData.productId = request.sku

        val purchaseInfo = PurchaseInfo(
                orderId = request.orderId,
                packageName = OegSdk.context.packageName,
                productId = request.sku,
                purchaseTime = request.time,
                purchaseState = request.state.code,
                purchaseToken = request.token,
                signature = request.signature
        )

        // Throws ClassCastException if the configured purchase interactor is not a
        // PurchaseInteractor.
        return (purchaseInteractor as PurchaseInteractor).verifyPurchase(token, gameData, purchaseInfo)
    }
}
