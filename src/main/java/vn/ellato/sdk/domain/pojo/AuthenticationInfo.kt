/*
 * The signed-in session handed to the game: API token, user uuid, user name (blank for a Play Now
 * guest) and sign-in provider.
 */
package vn.ellato.sdk.domain.pojo

data class AuthenticationInfo(
    val token: String,
    val uuid: String,
    val username: String? = null,
    val provider: String? = null
)
