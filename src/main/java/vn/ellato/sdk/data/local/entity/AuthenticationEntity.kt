package vn.ellato.sdk.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox entity for the signed-in session.
 */
@Entity
data class AuthenticationEntity(
    @Id var id: Long = 0,
    var apiToken: String? = null,
    var uuid: String? = null,
    var username: String? = null,
    var provider: String? = null
)
