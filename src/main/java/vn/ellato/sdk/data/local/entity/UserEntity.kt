package vn.ellato.sdk.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox entity for caching user profile locally.
 */
@Entity
data class UserEntity(
    @Id var id: Long = 0,
    var userId: Long = 0,
    var username: String? = null,
    var email: String? = null,
    var displayName: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var fullname: String? = null,
    var birthday: String? = null,
    var gender: Int? = null,
    var genderText: String? = null,
    var address: String? = null,
    var idNo: String? = null,
    var idDate: String? = null,
    var idAddress: String? = null,
    var country: String? = null,
    var province: String? = null,
    var emailVerified: Boolean? = null,
    var phoneVerified: Boolean? = null,
    var idVerified: Boolean? = null
)
