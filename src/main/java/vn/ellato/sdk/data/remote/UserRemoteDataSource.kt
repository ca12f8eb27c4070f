/*
 * Implements the remote API interface on top of a lazily built HTTP service and attaches a shared
 * set of default parameters to most requests. Each method builds a parameter map, calls the
 * service, and on any exception logs it and passes it to parseErrorBody. That helper turns an HTTP
 * error response body into the method's own response type, so callers get a typed result for
 * server-side errors. Other failures still propagate. Merge order matters throughout: with
 * Kotlin's map plus, the right-hand map wins on duplicate keys.
 */
package vn.ellato.sdk.data.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import timber.log.Timber
import vn.ellato.sdk.data.remote.dto.AuthenticationResponse
import vn.ellato.sdk.data.remote.dto.ConfigResponse
import vn.ellato.sdk.data.remote.dto.EmailStatusResponse
import vn.ellato.sdk.data.remote.dto.ProductInfoRespond
import vn.ellato.sdk.data.remote.dto.RequestOtpResponse
import vn.ellato.sdk.data.remote.dto.SimpleResponse
import vn.ellato.sdk.data.remote.dto.UserDto
import vn.ellato.sdk.data.remote.dto.UserResponse

class UserRemoteDataSource : OegApiService {
    /**
     * Built on first use and then shared by every call, so constructing the data source does no
     * service setup.
     */
    private val apiService by lazy { ApiServiceFactory.createService() }

    /**
     * Computed once and reused; methods only combine it with plus or copy it, so every call sees
     * the same defaults.
     */
    private val commonParams by lazy {
        defaultParams()
    }

    private val gson = Gson()

    override suspend fun getConfig(): ConfigResponse {
        return try {
            // Copies before removing device_id, so the shared defaults keep that key for the other
            // methods.
            val params = commonParams.toMutableMap().apply {
                remove("device_id")
            }
            apiService.getConfig(params)
        } catch (e: Exception) {
            Timber.e(e, "getConfig failed")
            parseErrorBody(e, ConfigResponse::class.java)
        }
    }

    override suspend fun playNow(params: Map<String, Any>?): AuthenticationResponse {
        return try {
            val userParams = params ?: emptyMap()
            // Caller params come last, so they override defaults; if both hold device_id, the
            // caller's value is sent.
            val allParams = commonParams + userParams
            apiService.playNow(allParams)
        } catch (e: Exception) {
            Timber.e(e, "playNow failed")
            parseErrorBody(e, AuthenticationResponse::class.java)
        }
    }

    override suspend fun loginWithCredentials(
        email: String,
        password: String,
        extra: Map<String, Any>?,
    ): AuthenticationResponse {
        return try {
            // Defaults override keys in body, and the explicit username and password override
            // both, so a stray password entry in body is never sent.
            val params = (extra ?: emptyMap()) +
                commonParams + mapOf(
                "username" to email,
                "password" to password,
            )
            apiService.login(params)
        } catch (e: Exception) {
            Timber.e(e, "login failed")
            parseErrorBody(e, AuthenticationResponse::class.java)
        }
    }

    override suspend fun loginWithAccount(
        snsProvider: String,
        snsAccessToken: String,
        extra: Map<String, Any>?,
    ): AuthenticationResponse {
        return try {
            // The token goes in last, so it replaces any access_token in params; params in turn
            // override the defaults.
            val map = commonParams + (extra ?: emptyMap()) + ("access_token" to snsAccessToken)
            apiService.loginWithProvider(snsProvider, map)
        } catch (e: Exception) {
            Timber.e(e, "loginWithSns failed")
            parseErrorBody(e, AuthenticationResponse::class.java)
        }
    }

    override suspend fun registerAccount(
        fullname: String,
        email: String,
        password: String,
        extra: Map<String, Any>?,
    ): AuthenticationResponse {
        return try {
            val userParams = extra ?: emptyMap()
            // The email is sent as username, and defaults win over caller params on shared keys.
            val allParams = userParams + commonParams + mapOf(
                "fullname" to fullname,
                "username" to email,
                "password" to password,
            )
            apiService.register(allParams)
        } catch (e: Exception) {
            Timber.e(e, "register failed")
            parseErrorBody(e, AuthenticationResponse::class.java)
        }
    }

    override suspend fun mergeGuestAccount(
        uuid: String,
        fullname: String,
        email: String,
        password: String,
    ): AuthenticationResponse {
        return try {
            val mergeParams = mapOf("uuid" to uuid, "fullname" to fullname, "username" to email, "password" to password)
            // Defaults come last here, so on a shared key such as uuid the default value is sent,
            // not the token.
            val allParams = mergeParams + commonParams
            apiService.mergeAccount(allParams)
        } catch (e: Exception) {
            Timber.e(e, "merge failed")
            parseErrorBody(e, AuthenticationResponse::class.java)
        }
    }

    override suspend fun sendPasswordResetEmail(email: String): SimpleResponse {
        return try {
            val param = commonParams + mapOf("email" to email)
            apiService.forgotPassword(param)
        } catch (e: Exception) {
            Timber.e(e, "sendResetForgotEmail failed")
            parseErrorBody(e, SimpleResponse::class.java)
        }
    }

    override suspend fun sendIapToServer(
        body: String,
        purchaseId: String,
        receipt: String,
    ): SimpleResponse {
        return try {
            // Sends purchaseId as product_id, the body string under params and the receipt, all to
            // transferIap.
            val allParams = commonParams + mapOf("product_id" to purchaseId, "params" to body, "receipt" to receipt)
            apiService.transferIap(allParams)
        } catch (e: Exception) {
            Timber.e(e, "sendIapToServer failed")
            parseErrorBody(e, SimpleResponse::class.java)
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String): SimpleResponse {
        return try {
            // The new password fills both new_password and confirm_password, so the confirmation
            // always equals the new value.
            val params = commonParams + mapOf(
                "current_password" to oldPassword,
                "new_password" to newPassword,
                "confirm_password" to newPassword,
            )
            apiService.changePassword(params)
        } catch (e: Exception) {
            Timber.e(e, "resetPassword failed")
            parseErrorBody(e, SimpleResponse::class.java)
        }
    }

    override suspend fun updateUser(user: UserDto): UserResponse {
        return try {
            // The TypeToken keeps the generic Map type, so Gson builds a map rather than a
            // UserDto. The JSON round trip flattens the DTO into key/value pairs. With Gson
            // defaults, null fields are dropped, and numbers come back as Double, so 3 becomes
            // 3.0.
            val type = object : TypeToken<Map<String, Any?>>() {}.type
            val data: Map<String, Any> = gson.fromJson(Gson().toJson(user), type)

            // Defaults are added after the user fields and replace any field with the same key.
            val allParams = data + commonParams

            apiService.updateUser(allParams)
        } catch (e: Exception) {
            Timber.e(e, "updateUserInfo failed")
            parseErrorBody(e, UserResponse::class.java)
        }
    }

    override suspend fun getCurrentUser(): UserResponse {
        return try {
            // Unlike most calls, no default parameters are sent here or in getEmailStatus.
            apiService.getCurrentUser()
        } catch (e: Exception) {
            Timber.e(e, "getUserInfo failed")
            parseErrorBody(e, UserResponse::class.java)
        }
    }

    override suspend fun getEmailStatus(): EmailStatusResponse {
        return try {
            apiService.getEmailStatus()
        } catch (e: Exception) {
            Timber.e(e, "checkEmailVerificationStatus failed")
            parseErrorBody(e, EmailStatusResponse::class.java)
        }
    }

    override suspend fun requestOtp(): RequestOtpResponse {
        return try {
            // Sends only the defaults; the phone OTP request takes no other input.
            apiService.requestOtp(commonParams)
        } catch (e: Exception) {
            Timber.e(e, "requestPhoneOtp failed")
            parseErrorBody(e, RequestOtpResponse::class.java)
        }
    }

    override suspend fun requestVerificationEmail(): RequestOtpResponse {
        return try {
            apiService.requestEmailVerification(commonParams)
        } catch (e: Exception) {
            Timber.e(e, "requestVerificationEmail failed")
            parseErrorBody(e, RequestOtpResponse::class.java)
        }
    }

    override suspend fun verifyOtp(otp: String): SimpleResponse {
        return try {
            // The code goes under otpCode alongside the defaults.
            val params = commonParams + mapOf("otpCode" to otp)
            apiService.verifyOtp(params)
        } catch (e: Exception) {
            Timber.e(e, "verifyOtp failed")
            parseErrorBody(e, SimpleResponse::class.java)
        }
    }

    override suspend fun getProductToPurchase(productId: String): ProductInfoRespond {
        return try {
            // productId is passed as its own argument, separate from the default parameter map.
            apiService.getProduct(productId, commonParams)
        } catch (e: Exception) {
            Timber.e(e, "getProductToPurchase failed")
            parseErrorBody(e, ProductInfoRespond::class.java)
        }
    }

    // Parses an HTTP error body into the expected response type; rethrows anything else.
    private fun <T> parseErrorBody(e: Exception, clazz: Class<T>): T {
        // Only an HttpException with a non-null error body yields a value, read once as a
        // character stream. If that body is not valid JSON for the type, the Gson error escapes
        // from inside the caller's catch block.
        if (e is HttpException) {
            e.response()
                ?.errorBody()
                ?.let { it ->
                    return gson.fromJson(it.charStream(), clazz)
                }
        }
        // Reached for non-HTTP failures and for HTTP errors with no body, so the original
        // exception reaches the caller.
        throw e
    }
}
