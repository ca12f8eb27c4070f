/*
 * Holds one user's account and identity profile as an immutable value with generated equality,
 * copying and component functions.
 */
package vn.ellato.sdk.domain.pojo

/**
 * Every property is optional: id defaults to 0, text fields and gender to null, and the
 * verification flags to false.
 */
data class UserInfo(
    val id: Long = 0,
    val username: String? = null,
    val email: String? = null,
    val displayName: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val fullName: String? = null,
    val birthday: String? = null,
    val gender: Int? = null,
    val genderText: String? = null,
    val address: String? = null,
    val idNo: String? = null,
    val idDate: String? = null,
    val idAddress: String? = null,
    val country: String? = null,
    val province: String? = null,
    val emailVerified: Boolean = false,
    val phoneVerified : Boolean = false,
    val idVerified : Boolean = false
)
