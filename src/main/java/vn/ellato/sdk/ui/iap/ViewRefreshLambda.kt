/*
 * Shows the product list on the presenter's IapView.
 */
package vn.ellato.sdk.ui.iap

internal suspend fun viewRefreshLambda(presenter: IabPurchaseManager){
    (presenter.view!! as IapView).showProducts()
}
