/*
 * Loads and saves UserInfo through suspending calls that answer with a WorkResult, and offers a
 * synchronous, nullable read through getCachedUser.
 */
package domain.repository;

import kotlin.coroutines.Continuation;

import vn.ellato.sdk.domain.pojo.UserInfo;
import vn.ellato.sdk.domain.pojo.WorkResult;

/**
 * User interactor - handles user data management
 */
public interface UserRepository {
	@org.jetbrains.annotations.Nullable
	Object fetchUser(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<UserInfo>> cont);
	@org.jetbrains.annotations.Nullable
	Object saveUser(@org.jetbrains.annotations.NotNull UserInfo user, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<UserInfo>> cont);
	/**
	 * Answers without suspending, and a null result must be handled.
	 */
	@org.jetbrains.annotations.Nullable
	UserInfo getCachedUser();
}
