/*
 * Shows the localized product-detail error message on the presenter's IapView.
 */
package vn.ellato.sdk.ui.iap

import vn.ellato.sdk.R

internal suspend fun showProductDetailErrorLambda(presenter: IabPurchaseManager) {
    val view = presenter.view!! as IapView
    view.showError((presenter.view!! as IapView).getLocalizedString(R.string.iab_get_product_detail_error))
}
