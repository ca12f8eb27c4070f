/*
 * Holds one purchase record and converts it to and from the PurchaseEntity storage type,
 * translating the state between a numeric code and PurchaseStatus through PurchaseStateFactory.
 */
package domain.model

import vn.ellato.sdk.data.local.entity.PurchaseEntity

data class PurchaseRecord(
    var sku:String = " =",
    /**
     * A unique order identifier for the transaction.
     */
    var orderId: String = " =",
var packageName:String = "",
var time:Long = 0,
    /**
     * Purchase state (`0` - Purchased, `1` - Cancelled, `2` - Refunded or `3` - Expired)
     */
    var state: PurchaseStatus = PurchaseStateFactory.fromId(0),
var payload:String = "",
    /**
     * A token that uniquely identifies a purchase for a given product and user pair.
     */
    var token:String = "",
    /**
     * Indicates whether the item is automatically renewed.
     */
    var autoRenewing: Boolean = false,
    var data: String = "",
    var signature: String = "",
) {
    /**
     * A null entity gives null, and an unknown purchasedState makes this throw; arguments are
     * passed by position, so their order must match the constructor's parameters.
     */
    fun fromEntity(entity: PurchaseEntity?):PurchaseRecord? {
        entity?:return null
        return  PurchaseRecord(entity.sku,entity.orderId,entity.packageName,entity.time,PurchaseStateFactory.fromId(entity.state),entity.payload,entity.token,entity.autoRenewing,entity.data,entity.signature)
    }
    fun toEntity():PurchaseEntity{
        // The entity's id is always set to 0L, since this object keeps no id of its own.
        return  PurchaseEntity(
            id = 0L,
            sku = sku,
            orderId = orderId,
            packageName = packageName,
            time = time,
            state = state.code,
            payload = payload,
            token = token,
            autoRenewing = autoRenewing,
            data = data,
            signature = signature
        )
    }
}
