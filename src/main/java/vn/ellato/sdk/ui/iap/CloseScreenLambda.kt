/*
 * Closes the purchase screen of the presenter's IapView.
 */
package vn.ellato.sdk.ui.iap

internal suspend fun closeScreenLambda(presenter: IabPurchaseManager){
    (presenter.view!! as IapView).closeScreen()
}
