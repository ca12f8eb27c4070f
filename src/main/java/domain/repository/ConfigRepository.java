/*
 * Two suspending reads that deliver a WorkResult of RemoteConfig through the continuation.
 * Each returns either that result or the suspension marker.
 */
package domain.repository;

import kotlin.coroutines.Continuation;

import domain.model.RemoteConfig;
import vn.ellato.sdk.domain.pojo.WorkResult;

/**
 * Config interactor
 */
public interface ConfigRepository {
	@org.jetbrains.annotations.Nullable
	Object fetchConfig(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<RemoteConfig>> cont);
	@org.jetbrains.annotations.Nullable
	Object getCachedConfig(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<RemoteConfig>> cont);
}
