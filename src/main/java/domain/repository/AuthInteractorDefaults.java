/*
 * Static helpers that fill in omitted optional arguments for AuthInteractor calls and then forward
 * to AuthenticationInteractor. Each takes the receiver, the real arguments, the continuation, a
 * bit mask of omitted arguments and a marker object. A set bit for the details map replaces it
 * with null, and any non-null marker is rejected with UnsupportedOperationException.
 */
package domain.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor;
import vn.ellato.sdk.domain.pojo.AuthenticationInfo;
import vn.ellato.sdk.domain.pojo.WorkResult;

public abstract class AuthInteractorDefaults {
	/**
	 * Bit 4 (1<<2) stands for the third argument, details: mask 4 turns a passed map into null,
	 * while mask 0 keeps it. The cast throws ClassCastException if self is any other
	 * AuthInteractor.
	 */
	public static Object login(AuthInteractor self, String username, String password, Map<String, ?> details, Continuation<? super WorkResult<AuthenticationInfo>> cont, int mask, Object marker) {
		if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
		if ((mask & 4) != 0) { details = null; }
		return ((AuthenticationInteractor) self).login(username, password, details, cont);
	}
	public static Object register(AuthInteractor self, String fullName, String username, String password, String confirmPassword, Map<String, ?> details, Continuation<? super WorkResult<AuthenticationInfo>> cont, int mask, Object marker) {
		if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
		// Here details is the fifth argument, so bit 16 (1<<4) governs it.
		if ((mask & 16) != 0) { details = null; }
		return ((AuthenticationInteractor) self).register(fullName, username, password, confirmPassword, details, cont);
	}
	public static Object playNow(AuthInteractor self, Map<String, ?> details, Continuation<? super WorkResult<AuthenticationInfo>> cont, int mask, Object marker) {
		if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playNow");
		// Details is the first argument here, so bit 1 governs it.
		if ((mask & 1) != 0) { details = null; }
		return ((AuthenticationInteractor) self).playNow(details, cont);
	}
	public static Object loginWithSns(AuthInteractor self, String provider, String token, Map<String, ?> details, Continuation<? super WorkResult<AuthenticationInfo>> cont, int mask, Object marker) {
		if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginWithSns");
		// Details is again the third argument, so bit 4 governs it, as in login.
		if ((mask & 4) != 0) { details = null; }
		return ((AuthenticationInteractor) self).loginWithSns(provider, token, details, cont);
	}
}
