/*
 * Shows the success alert on the presenter's view, cast to IapView.
 */
package vn.ellato.sdk.ui.iap

internal suspend fun showSuccessAlertLambda(presenter: IabPurchaseManager){
    (presenter.view!! as IapView).showSuccessAlert()
}
