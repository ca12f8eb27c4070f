package vn.ellato.sdk.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox entity for a purchase the server has not accepted yet.
 */
@Entity
data class PurchaseEntity(
    @Id var id: Long = 0,
    var sku: String = "",
    var orderId: String = "",
    var packageName: String = "",
    var time: Long = 0,
    var state: Int = 0,
    var payload: String = "",
    var token: String = "",
    @get:JvmName("isAutoRenewing")
    var autoRenewing: Boolean = false,
    var data: String = "",
    var signature: String = ""
)
