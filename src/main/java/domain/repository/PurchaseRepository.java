/*
 * Two suspending reads that deliver a WorkResult of OptionalBooleans through the continuation.
 * Each returns either that result or the suspension marker.
 */
package domain.repository;

import kotlin.coroutines.Continuation;

import domain.model.OptionalBooleans;
import vn.ellato.sdk.domain.pojo.WorkResult;

/**
 * Payment interactor
 */
public interface PurchaseRepository {
	@org.jetbrains.annotations.Nullable
	Object fetchPurchaseInfo(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<OptionalBooleans>> cont);
	@org.jetbrains.annotations.Nullable
	Object fetchPurchaseDetails(@org.jetbrains.annotations.NotNull Continuation<? super WorkResult<OptionalBooleans>> cont);
}
