package vn.ellato.sdk.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox entity for the remote login-option config.
 */
@Entity
data class ConfigEntity(
    @Id var id: Long = 0,
    var fullFormMerge: Boolean? = null,
    var loginVisibilityGg: Boolean? = null,
    var loginVisibilityFb: Boolean? = null,
    var loginVisibilityPlayNow: Boolean? = null,
    var loginVisibilityIdPass: Boolean? = null
)
