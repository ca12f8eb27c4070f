/*
 * Maps numeric purchase-state ids to PurchaseStatus values and rejects any unknown id.
 */
package domain.model

/**
 * Purchase state (`0` - Purchased, `1` - Cancelled, `2` - Refunded or `3` - Expired)
 */
object PurchaseStateFactory{
    fun fromId(id: Int):PurchaseStatus {
        // Any id outside 0 to 3 throws IllegalArgumentException instead of returning a default
        // status.
        return when(id){
            0 -> PurchaseStatus.PURCHASED
            1 -> PurchaseStatus.CANCELLED
            2 -> PurchaseStatus.REFUNDED
            3 -> PurchaseStatus.EXPIRED
            else -> throw IllegalArgumentException("Id=$id is not supported")
        }
    }

}
