/*
 * Bodies the backend answers with. Every response carries a status ("success" or not) and, on
 * failure, an error code and a message.
 */
package vn.ellato.sdk.data.remote.dto

/**
 * Subclasses pass no arguments to SimpleResponse, so status, error and message stay null until the
 * deserializer fills them from the body. The other bodies add their own payload beside these:
 * token, uuid and username for authentication, and a data or product field for the rest. Every
 * field is nullable or has a default for the same reason.
 */
open class SimpleResponse(
    val status: String? = null,
    val error: String? = null,
    val message: String? = null
) {
    /**
     * Prefers message, then error, then an empty string; error "E1" with no message gives "E1",
     * and neither gives "".
     */
    fun errorMessage(): String = message ?: error ?: ""
}

class AuthenticationResponse(
    val token: String? = null,
    val uuid: String? = null,
    val username: String? = null
) : SimpleResponse()

class UserResponse(val data: UserDto? = null) : SimpleResponse()

class ConfigResponse(val data: ConfigDto? = null) : SimpleResponse()

class EmailStatusResponse(val data: Boolean? = null) : SimpleResponse()

class RequestOtpResponse(val data: OtpDto? = null) : SimpleResponse()

/**
 * Unlike the other payloads, product defaults to an empty ProductDto rather than null.
 */
class ProductInfoRespond(val product: ProductDto = ProductDto()) : SimpleResponse()

class OtpDto(val expiresIn: Int? = null)

class ProductDto(val packageName: String = "")

data class ConfigDto(
    val fullFormMerge: Boolean? = null,
    val loginVisibilityGg: Boolean? = null,
    val loginVisibilityFb: Boolean? = null,
    val loginVisibilityPlayNow: Boolean? = null,
    val loginVisibilityIdPass: Boolean? = null
)

data class UserDto(
    val id: Int? = null,
    val username: String? = null,
    val email: String? = null,
    val displayName: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val fullname: String? = null,
    val birthday: String? = null,
    val gender: Int? = null,
    val genderText: String? = null,
    val address: String? = null,
    val idNo: String? = null,
    val idDate: String? = null,
    val idAddress: String? = null,
    val country: String? = null,
    val province: String? = null,
    val emailVerified: Boolean? = null,
    val phoneVerified: Boolean? = null,
    val idVerified: Boolean? = null
)
