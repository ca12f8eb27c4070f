/*
 * Requests the store id for the product ID from the app-wide purchase interactor, cast to
 * PurchaseInteractor.
 */
package vn.ellato.sdk.ui.iap

import app.interactor.AppConstants
import vn.ellato.sdk.domain.interactor.internal.PurchaseInteractor
import vn.ellato.sdk.domain.pojo.WorkResult

internal suspend fun fetchProductLambda(productId:String): WorkResult<String> = (AppConstants.getPurchaseInteractor() as PurchaseInteractor).getStoreProductId(productId)
