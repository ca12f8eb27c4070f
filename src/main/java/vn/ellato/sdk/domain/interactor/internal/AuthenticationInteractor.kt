/*
 * Implements the SDK's authentication use cases: it checks input, calls the user remote data
 * source and keeps the returned session in the local store. Every remote call has the same result
 * shape. A success status gives WorkResult.success, any other status gives failure 1000 with the
 * backend message, a failed input check gives 2000 to 2002, and any thrown exception gives 3000.
 * All calls that create a session go through buildAuthResult, which replaces the stored session,
 * so getAuthenticationInfo, isGuest and mergeGuestAccount read what the last successful call saved.
 * mergeGuestAccount needs an earlier session that holds a uuid, such as one written by playNow.
 */
package vn.ellato.sdk.domain.interactor.internal

import timber.log.Timber
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.data.local.LocalDataStore
import vn.ellato.sdk.data.local.entity.AuthenticationEntity
import vn.ellato.sdk.data.remote.UserRemoteDataSource
import vn.ellato.sdk.data.remote.dto.AuthenticationResponse
import app.interactor.AppConstants
import app.provider.DataSources
import app.validator.DefaultCredentialValidator
import domain.repository.AuthInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult

/**
 * Invariants:
 * - login/register validate credential trước khi gọi remote.
 * - việc login/register/mergeGuestAccount thành công phải lưu đủ 4 field
 *   session: access token, uuid, username, provider (nếu có).
 * - clearAuthentication() xóa toàn bộ local authentication store.
 */
public class AuthenticationInteractor : AuthInteractor {

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which wraps output every 76 characters and adds
     * a trailing newline, and every password field is sent in exactly this form; for example "abc"
     * becomes "YWJj" followed by a newline.
     */
    private fun encodeBase64(value: String): String {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT)
    }

    /** Persist auth and return success or map backend error. */
    private fun buildAuthResult(
        resp: AuthenticationResponse,
        provider: String = ""
    ): WorkResult<AuthenticationInfo> {
        // The status check ignores case, so "SUCCESS" also counts; provider defaults to an empty
        // string, so only loginWithSns stores a non-empty provider.
        return if (resp.status.equals("success", ignoreCase = true)) {
            // Token and uuid are force-unwrapped before the store is touched; a null throws
            // NullPointerException here, the old session stays, and the calling method's catch
            // turns it into failure 3000.
            val info = AuthenticationInfo(
                token = resp.token!!,
                uuid = resp.uuid!!,
                username = resp.username,
                provider = provider
            )
            // Xóa session cũ trước khi ghi session mới.
            (DataSources.localDataSource as LocalDataStore).clearAll()

            val entity = AuthenticationEntity(
                apiToken = resp.token,
                uuid = resp.uuid,
                username = resp.username,
                provider = provider
            )
            (DataSources.localDataSource as LocalDataStore).saveAuthentication(entity)
            WorkResult.success(info)
        } else {
            // Failure code 1000 marks a failure reported by the backend; this branch leaves the
            // stored session as it was.
            WorkResult.failure(1000, resp.errorMessage())
        }
    }

    override suspend fun login(
        username: String,
        password: String,
        extra: Map<String, Any>?
    ): WorkResult<AuthenticationInfo> {
        return try {
            // validate username/password trước khi gọi remote login.
            val validator = DefaultCredentialValidator()
            // An early return inside the try leaves login at once with code 2000, so no remote
            // call is made for a malformed email.
            if (!validator.isValidEmail(username))
                return WorkResult.failure(
                    2000,
                    OegSdk.context.getString(R.string.authen_input_user_name_error)
                )
            if (!validator.isValidPassword(password))
                return WorkResult.failure(
                    2001,
                    OegSdk.context.getString(R.string.authen_input_password_error)
                )
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            // Only the password is Base64-encoded; the email is sent as typed.
            val resp = remote.loginWithCredentials(
                email = username,
                password = encodeBase64(password),
                extra = extra
            )
            buildAuthResult(resp)
        } catch (e: Exception) {
            // Catches anything thrown by the remote call or by buildAuthResult; an exception
            // without a message gives an empty error string.
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun register(
        fullName: String,
        username: String,
        password: String,
        confirmPassword: String,
        extra: Map<String, Any>?
    ): WorkResult<AuthenticationInfo> {
        return try {
            // register vẫn validate email/password trước remote call.
            val validator = DefaultCredentialValidator()
            if (!validator.isValidEmail(username))
                return WorkResult.failure(
                    2000,
                    OegSdk.context.getString(R.string.authen_input_user_name_error)
                )
            if (!validator.isValidPassword(password))
                return WorkResult.failure(
                    2001,
                    OegSdk.context.getString(R.string.authen_input_password_error)
                )
            // The confirmation is checked only after email and password pass, so the first failing
            // check decides the code (2000, then 2001, then 2002).
            if (!validator.isSamePassword(password, confirmPassword))
                return WorkResult.failure(
                    2002,
                    OegSdk.context.getString(R.string.authen_input_password_verify_error)
                )
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            // Sends the full name together with the checked email and the encoded
            // password, and the response goes through the same session-saving path as login.
            val resp = remote.registerAccount(
                fullname = fullName,
                email = username,
                password = encodeBase64(password),
                extra = extra
            )
            buildAuthResult(resp)
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override fun isPlayNowSession(): Boolean {
        val auth = getAuthenticationInfo()
        // true khi có session nhưng username rỗng hoặc null
        return auth != null && auth.username.isNullOrBlank()
    }

    /**
     * Returns true only for a google or facebook session whose cached user is missing email or
     * phone verification; for example emailVerified true with phoneVerified false gives true, and
     * both true gives false.
     */
    override fun isGuest(): Boolean {
        val auth = getAuthenticationInfo()
        // SNS login without verified email+phone is treated as guest
        if (auth?.provider !in listOf("google", "facebook")) return false
        // A missing cached user also counts as not a guest.
        val user = (AppConstants.userInteractor as UserInteractor).getCachedUser() ?: return false
        return !(user.emailVerified && user.phoneVerified)
    }

    override suspend fun mergeGuestAccount(
        fullName: String,
        username: String,
        password: String,
        confirmPassword: String
    ): WorkResult<AuthenticationInfo> {
        return try {
            val validator = DefaultCredentialValidator()
            if (!validator.isValidEmail(username))
                return WorkResult.failure(
                    2000,
                    OegSdk.context.getString(R.string.authen_input_user_name_error)
                )
            if (!validator.isValidPassword(password))
                return WorkResult.failure(
                    2001,
                    OegSdk.context.getString(R.string.authen_input_password_error)
                )
            if (!validator.isSamePassword(password, confirmPassword))
                return WorkResult.failure(
                    2002,
                    OegSdk.context.getString(R.string.authen_input_password_verify_error)
                )
            val local = DataSources.localDataSource as LocalDataStore
            // mergeGuestAccount depends on a session already being stored, because the uuid for
            // mergeGuestAccount comes from it and not from the caller.
            val entity = local.getAuthentication()
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            // If there is no stored session or it has no uuid, a NullPointerException is thrown
            // before any remote call and ends as failure 3000; on success buildAuthResult replaces
            // that session.
            val uuid = entity!!.uuid
            val resp = remote.mergeGuestAccount(
                uuid = uuid!!,
                fullname = fullName,
                email = username,
                password = encodeBase64(password)
            )
            buildAuthResult(resp)
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    /**
     * Does no input check and sends only extra; a successful result stores a session with an empty
     * provider, whose uuid mergeGuestAccount later uses.
     */
    override suspend fun playNow(extra: Map<String, Any>?): WorkResult<AuthenticationInfo> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            val resp = remote.playNow(extra)
            buildAuthResult(resp)
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun loginWithSns(
        provider: String,
        accessToken: String,
        extra: Map<String, Any>?
    ): WorkResult<AuthenticationInfo> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            // The SNS access token is sent as snsAccessToken and the provider as snsProvider.
            val resp = remote.loginWithAccount(
                snsProvider = provider,
                snsAccessToken = accessToken,
                extra = extra
            )
            val result = buildAuthResult(resp, provider)
            // fetchUser runs even when result is a failure, and its errors are only logged, so the
            // returned result never depends on it.
            try {
                (AppConstants.userInteractor as UserInteractor).fetchUser()
            } catch (e: Exception) {
                Timber.e(e, "Login SNS get user info error")
            }
            result
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override fun getAuthenticationInfo(): AuthenticationInfo? {
        val local = DataSources.localDataSource as LocalDataStore
        // Returns null when nothing is stored; a stored null token or uuid throws out of this
        // method, since it has no catch.
        val auth = local.getAuthentication() ?: return null
        return AuthenticationInfo(
            token = auth.apiToken!!,
            uuid = auth.uuid!!,
            username = auth.username,
            provider = auth.provider
        )
    }

    override fun clearAuthentication() {
        // xóa authentication lưu ở local.
        val local = DataSources.localDataSource as LocalDataStore
        // After this call getAuthenticationInfo returns null and isGuest returns false until the
        // next successful login.
        local.clearAll()
    }

    override suspend fun sendPasswordResetEmail(email: String): WorkResult<Unit> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            // The email is sent without the format check that login applies.
            val resp = remote.sendPasswordResetEmail(email)
            if (resp.status.equals("success", ignoreCase = true)) {
                WorkResult.success(Unit)
            } else {
                WorkResult.failure(1000, resp.errorMessage())
            }
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): WorkResult<Unit> {
        return try {
            // changePassword dùng lại validation credential cơ bản.
            val validator = DefaultCredentialValidator()
            // An invalid current password and an invalid new password both give code 2001, so the
            // caller cannot tell which field failed.
            if (!validator.isValidPassword(currentPassword))
                return WorkResult.failure(
                    2001,
                    OegSdk.context.getString(R.string.authen_input_password_error)
                )
            if (!validator.isValidPassword(newPassword))
                return WorkResult.failure(
                    2001,
                    OegSdk.context.getString(R.string.authen_input_password_error)
                )
            if (!validator.isSamePassword(newPassword, confirmPassword))
                return WorkResult.failure(
                    2002,
                    OegSdk.context.getString(R.string.authen_input_password_verify_error)
                )
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            val resp = remote.changePassword(
                oldPassword = encodeBase64(currentPassword),
                newPassword = encodeBase64(newPassword)
            )
            if (resp.status.equals("success", ignoreCase = true)) WorkResult.success(Unit)
            else WorkResult.failure(1000, resp.errorMessage())
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun fetchEmailVerified(): WorkResult<Boolean> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            val resp = remote.getEmailStatus()
            if (resp.status.equals("success", ignoreCase = true))
                // Comparing with true turns both a null and a false data value into
                // success(false).
                WorkResult.success(resp.data == true)
            else WorkResult.failure(1000, resp.errorMessage())
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun requestVerificationEmail(): WorkResult<Int> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            val resp = remote.requestVerificationEmail()
            if (resp.status.equals("success", ignoreCase = true))
                // A missing data object or a null expiresIn falls back to 90.
                WorkResult.success(resp.data?.expiresIn ?: 90)
            else WorkResult.failure(1000, resp.errorMessage())
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun requestOtpCode(): WorkResult<Int?> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            val resp = remote.requestOtp()
            if (resp.status.equals("success", ignoreCase = true))
                // data is force-unwrapped, so a success response without data ends as failure
                // 3000; a null expiresIn inside data is passed through as success(null).
                WorkResult.success(resp.data!!.expiresIn)
            else WorkResult.failure(1000, resp.errorMessage())
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun verifyPhoneOtp(pin: String): WorkResult<Boolean> {
        return try {
            val remote = DataSources.remoteDataSource as UserRemoteDataSource
            val resp = remote.verifyOtp(pin)
            // A success status always gives true; any other status gives failure 1000, never
            // success(false).
            if (resp.status.equals("success", ignoreCase = true)) WorkResult.success(true)
            else WorkResult.failure(1000, resp.errorMessage())
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }
}
