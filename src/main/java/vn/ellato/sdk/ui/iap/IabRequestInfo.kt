package vn.ellato.sdk.ui.iap

import com.google.gson.annotations.SerializedName

/**
 * Iab purchase request info.
 */

data class IabRequestInfo(
    @SerializedName("product_id") val productId: String,
    @SerializedName("type") val type: String = ""
)
