/*
 * Shows loading and fetches the product's store id on the IO dispatcher. On success, it
 * stores the id as the presenter's request info and queries that product's details; otherwise
 * it shows an error.
 */
package vn.ellato.sdk.ui.iap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import vn.ellato.sdk.R

internal suspend fun purchaseFlowLambda(scope:CoroutineScope, presenter: IabPurchaseManager, productId:String){
    val view = presenter.view!! as IapView
    view.showLoading()

    // The fetch runs through async in the given scope, so cancelling that scope also cancels the
    // fetch.
    val deferred = scope.async(Dispatchers.IO){
        fetchProductLambda(productId)
    }

    val result = deferred.await()
    
    (presenter.view!! as IapView).hideLoadingView()

    if(result.isSuccess()){
        presenter.iabRequestInfo = IabRequestInfo(result.data()!!)
        
        presenter.queryProductDetails(presenter.iabRequestInfo.productId)
        
    }else{
        val errorView = presenter.view!! as IapView
        errorView.showError(result.error()?.message ?: (presenter.view!! as IapView).getLocalizedString(R.string.iab_get_product_error))
        
    }
}
