/*
 * Local storage contract for the authentication record, purchases keyed by sku, the user and
 * the config. Each can be saved and read back. Reads are nullable, so callers must handle data
 * that is missing.
 */
package vn.ellato.sdk.data.local;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.data.local.entity.AuthenticationEntity;
import vn.ellato.sdk.data.local.entity.ConfigEntity;
import vn.ellato.sdk.data.local.entity.PurchaseEntity;
import vn.ellato.sdk.data.local.entity.UserEntity;

/**
 * Local data source interface
 */
public interface LocalDataSource {

	// Authentication
	void saveAuthentication(@NotNull AuthenticationEntity authentication);

	@Nullable
	AuthenticationEntity getAuthentication();

	void clearAll();

	// Purchase
	void savePurchase(@NotNull PurchaseEntity purchase);
	/**
	 * Looks up by the sku (the store product id), the same key that deletePurchase takes.
	 */
	@Nullable
	PurchaseEntity getPurchase(@NotNull String sku);

	void deletePurchase(@NotNull String sku);

	// Save user data
	void saveUser(@NotNull UserEntity userEntity);
	@Nullable
	UserEntity getUser();

	void saveConfig(@NotNull ConfigEntity configEntity);

	@Nullable
	ConfigEntity getConfig();

}
