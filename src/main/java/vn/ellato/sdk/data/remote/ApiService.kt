/*
 * Declares the SDK's backend HTTP calls as a Retrofit interface of suspend methods, and
 * ApiServiceFactory builds its implementation. Each call sends a map as a JSON body or as a query
 * string and returns the parsed DTO, or throws when Retrofit gets a non-2xx status. The request
 * maps are loosely typed, so only the server checks their field names and values.
 */
package vn.ellato.sdk.data.remote

import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import vn.ellato.sdk.data.remote.dto.AuthenticationResponse
import vn.ellato.sdk.data.remote.dto.ConfigResponse
import vn.ellato.sdk.data.remote.dto.EmailStatusResponse
import vn.ellato.sdk.data.remote.dto.ProductInfoRespond
import vn.ellato.sdk.data.remote.dto.RequestOtpResponse
import vn.ellato.sdk.data.remote.dto.SimpleResponse
import vn.ellato.sdk.data.remote.dto.UserResponse

/**
 * Without this, Kotlin's Map<String, Any?> becomes a wildcard type in Java signatures, and
 * Retrofit refuses such a type when it builds the method.
 */
@JvmSuppressWildcards
internal interface ApiService {

    @POST("auth/login")
    suspend fun login(@Body body: Map<String, @JvmSuppressWildcards Any?>): AuthenticationResponse

    @POST("auth/register")
    suspend fun register(@Body body: Map<String, @JvmSuppressWildcards Any?>): AuthenticationResponse

    @POST("auth/merge")
    suspend fun mergeAccount(@Body body: Map<String, @JvmSuppressWildcards Any?>): AuthenticationResponse

    @POST("auth/playnow")
    suspend fun playNow(@Body body: Map<String, @JvmSuppressWildcards Any?>): AuthenticationResponse

    /**
     * The provider string is placed into the URL path, so each call chooses its endpoint.
     */
    @POST("auth/login/{sns}")
    suspend fun loginWithProvider(
        @Path("sns") provider: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): AuthenticationResponse

    /**
     * A leading slash makes Retrofit resolve against the host root and drop any path segment in
     * the base URL, while paths without one, like auth/login, keep that segment.
     */
    @POST("/auth/forgot-password")
    suspend fun forgotPassword(@Body body: Map<String, @JvmSuppressWildcards Any?>): SimpleResponse

    @POST("/user/change-password")
    suspend fun changePassword(@Body body: Map<String, @JvmSuppressWildcards Any?>): SimpleResponse

    @GET("/user/me")
    suspend fun getCurrentUser(): UserResponse

    @PUT("/user/me")
    suspend fun updateUser(@Body body: Map<String, @JvmSuppressWildcards Any?>): UserResponse

    @POST("user/transferIAP")
    suspend fun transferIap(@Body body: Map<String, @JvmSuppressWildcards Any?>): SimpleResponse

    /**
     * Retrofit rejects a null value in a QueryMap, so every entry in query must be non-null.
     */
    @GET("product/{product_id}")
    suspend fun getProduct(
        @Path("product_id") productId: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>
    ): ProductInfoRespond

    @GET("/config")
    suspend fun getConfig(
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>
    ): ConfigResponse

    @POST("/user/request-otp")
    suspend fun requestOtp(@Body body: Map<String, @JvmSuppressWildcards Any?>): RequestOtpResponse

    @GET("/user/verify-email-status")
    suspend fun getEmailStatus(): EmailStatusResponse

    @POST("/user/verify-email-request")
    suspend fun requestEmailVerification(@Body body: Map<String, @JvmSuppressWildcards Any?>): RequestOtpResponse

    @POST("/user/verify-otp")
    suspend fun verifyOtp(@Body body: Map<String, @JvmSuppressWildcards Any?>): SimpleResponse
}
