/*
 * Declares authentication operations: suspending calls that sign in, register, send a reset email,
 * change a password, check or request email verification and request or verify an OTP, plus synchronous
 * checks and access to the held AuthenticationInfo. Each suspending method returns Object because
 * it hands back either its WorkResult directly or the coroutine suspension marker, with the real
 * value then delivered to cont.
 */
package domain.repository;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.domain.pojo.AuthenticationInfo;
import vn.ellato.sdk.domain.pojo.WorkResult;

/**
 * Authentication interactor - handles login, registration, and session management
 */
public interface AuthInteractor {
	/**
	 * The nullable map carries optional extra fields. AuthInteractorDefaults passes null here when
	 * the caller leaves it out.
	 */
	@org.jetbrains.annotations.Nullable
	Object login(@org.jetbrains.annotations.NotNull String username, @org.jetbrains.annotations.NotNull String password, @org.jetbrains.annotations.Nullable Map<String, ? extends Object> details, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<AuthenticationInfo>> cont);
	/**
	 * All four strings share one type, so arguments go by position: full name, username, password
	 * and its confirmation, as in mergeGuestAccount.
	 */
	@org.jetbrains.annotations.Nullable
	Object register(@org.jetbrains.annotations.NotNull String fullName, @org.jetbrains.annotations.NotNull String username, @org.jetbrains.annotations.NotNull String password, @org.jetbrains.annotations.NotNull String confirmPassword, @org.jetbrains.annotations.Nullable Map<String, ? extends Object> extra, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<AuthenticationInfo>> cont);
	@org.jetbrains.annotations.Nullable
	Object mergeGuestAccount(@org.jetbrains.annotations.NotNull String fullName, @org.jetbrains.annotations.NotNull String username, @org.jetbrains.annotations.NotNull String password, @org.jetbrains.annotations.NotNull String confirmPassword, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<AuthenticationInfo>> cont);
	/**
	 * Synchronous queries that answer without a continuation.
	 */
	boolean isPlayNowSession();
	boolean isGuest();
	@org.jetbrains.annotations.Nullable
	Object playNow(@org.jetbrains.annotations.Nullable Map<String, ? extends Object> details, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<AuthenticationInfo>> cont);
	@org.jetbrains.annotations.Nullable
	Object loginWithSns(@org.jetbrains.annotations.NotNull String provider, @org.jetbrains.annotations.NotNull String accessToken, @org.jetbrains.annotations.Nullable Map<String, ? extends Object> extra, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<AuthenticationInfo>> cont);
	/**
	 * Nullable, so callers must handle having no authentication info.
	 */
	@org.jetbrains.annotations.Nullable
	AuthenticationInfo getAuthenticationInfo();
	void clearAuthentication();
	@org.jetbrains.annotations.Nullable
	Object sendPasswordResetEmail(@NotNull String email, @NotNull Continuation<? super WorkResult<Unit>> cont);
	@org.jetbrains.annotations.Nullable
	Object changePassword(@org.jetbrains.annotations.NotNull String currentPassword, @org.jetbrains.annotations.NotNull String newPassword, @org.jetbrains.annotations.NotNull String confirmPassword, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<Unit>> cont);
	/**
	 * Reports its outcome as a WorkResult of Boolean delivered through cont.
	 */
	@org.jetbrains.annotations.Nullable
	Object fetchEmailVerified(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<java.lang.Boolean>> cont);
	@org.jetbrains.annotations.Nullable
	Object requestVerificationEmail(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<java.lang.Integer>> cont);
	@org.jetbrains.annotations.Nullable
	Object requestOtpCode(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<java.lang.Integer>> cont);
	@org.jetbrains.annotations.Nullable
	Object verifyPhoneOtp(@org.jetbrains.annotations.NotNull String pin, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<java.lang.Boolean>> cont);
}
