/*
 * A purchase as the game and the server see it.
 */
package vn.ellato.sdk.domain.pojo

data class PurchaseInfo(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val signature: String
)
