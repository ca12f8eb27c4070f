/*
 * Receives a purchase outcome as WorkResult<PurchaseInfo>.
 */
package vn.ellato.sdk.ui.iap

import vn.ellato.sdk.domain.pojo.PurchaseInfo
import vn.ellato.sdk.domain.pojo.WorkResult

interface IabCallBack {
    fun onIabResult(iabResult: WorkResult<PurchaseInfo>)
}
