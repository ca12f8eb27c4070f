/*
 * Builds the Retrofit ApiService against OegSdk.apiUrl, with Gson conversion and an OkHttp client.
 * Each request first passes the auth interceptor, which reads the stored token anew, and then the
 * header logger.
 */
package vn.ellato.sdk.data.remote

import app.provider.DataSources
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.data.local.LocalDataStore

internal object ApiServiceFactory {

    private fun logApiCall(message: String) {
        Timber.tag("API_CALL").i(message)
    }

    // Adds the stored access token as a bearer header when one is present.
    private fun authInterceptor(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The token is read on every request, so a token stored after the client is built takes
        // effect without rebuilding the client.
        val auth = (DataSources.getLocalDataSource() as LocalDataStore).getAuthentication()
        // Accept-Language is also set only in this branch, so requests without a token carry
        // neither header.
        if (auth?.apiToken != null) {
            request = request.newBuilder()
                .header("Authorization", "Bearer ${auth.apiToken}")
                .header("Accept-Language", "en")
                .method(request.method, request.body)
                .build()
        }
        return chain.proceed(request)
    }

    fun createService(): ApiService {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor { logApiCall(it) }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // The auth interceptor runs before this logger, so the bearer header is already present
        // when headers are logged and has to be hidden.
        loggingInterceptor.redactHeader("Authorization")
        builder.addInterceptor { chain -> authInterceptor(chain) }
        builder.addInterceptor(loggingInterceptor)
        return Retrofit.Builder()
            .baseUrl(OegSdk.apiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .build()
            .create(ApiService::class.java)
    }
}
