/*
 * Combines suspending purchase calls, one fetching a product's store id and one verifying a
 * purchase given the session token, with a synchronous store of PurchaseRecord entries found and
 * removed by sku.
 */
package domain.repository;

import kotlin.coroutines.Continuation;

import domain.model.PurchaseRecord;
import vn.ellato.sdk.domain.pojo.GameData;
import vn.ellato.sdk.domain.pojo.PurchaseInfo;
import vn.ellato.sdk.domain.pojo.WorkResult;

/**
 * Purchase interactor - handles purchase verification
 */
public interface PurchaseRepository {
	@org.jetbrains.annotations.Nullable
	Object getStoreProductId(@org.jetbrains.annotations.NotNull String productId, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<java.lang.String>> cont);
	@org.jetbrains.annotations.Nullable
	Object verifyPurchase(@org.jetbrains.annotations.NotNull String sessionToken, @org.jetbrains.annotations.NotNull GameData payload, @org.jetbrains.annotations.NotNull PurchaseInfo purchase, @org.jetbrains.annotations.NotNull Continuation<? super WorkResult<java.lang.Boolean>> cont);
	void storePurchase(@org.jetbrains.annotations.NotNull PurchaseRecord purchase);
	/**
	 * Nullable, so callers must check the result before use.
	 */
	@org.jetbrains.annotations.Nullable
	PurchaseRecord findStoredPurchase(@org.jetbrains.annotations.NotNull String sku);
	void removeStoredPurchase(@org.jetbrains.annotations.NotNull String sku);
}
