/*
 * Shows the purchase failure state on the presenter's IapView.
 */
package vn.ellato.sdk.ui.iap

internal suspend fun showMergeAccountPromptLambda(presenter: IabPurchaseManager){
    (presenter.view!! as IapView).showMergeAccountPrompt()
}
