/*
 * Asks the player on the presenter's IapView to merge the guest account.
 */
package vn.ellato.sdk.ui.iap

internal suspend fun showMergeAccountPromptLambda(presenter: IabPurchaseManager){
    (presenter.view!! as IapView).showMergeAccountPrompt()
}
