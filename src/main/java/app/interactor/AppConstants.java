/*
 * Gathers the integer and string codes that results are compared against, together with one shared
 * instance of each interactor built during class initialisation. INSTANCE exposes them, and each
 * getter returns the interface type, so callers never depend on the concrete class behind it.
 */
package app.interactor;

import domain.repository.AuthInteractor;
import domain.repository.PurchaseRepository;
import domain.repository.ConfigRepository;
import domain.repository.UserRepository;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor;
import vn.ellato.sdk.domain.interactor.internal.ConfigInteractor;
import vn.ellato.sdk.domain.interactor.internal.PurchaseInteractor;
import vn.ellato.sdk.domain.interactor.internal.UserInteractor;

// Result codes and the default interactor implementations
public final class AppConstants {
	@NotNull
	public static final AppConstants INSTANCE = new AppConstants();

	/**
	 * Kept empty because INSTANCE is created before the static interactor fields are assigned, and
	 * it would see them as null.
	 */
	private AppConstants() {}

	public static final int CODE_SUCCESS = 1;
	public static final int CODE_UNAUTHORIZED = 401;
	@NotNull
	public static final String SUCCESS_STATUS = "success";
	public static final int CODE_SERVER_ERROR = 1000;
	@NotNull
	public static final String TRANSACTION_ALREADY_PROCESSED = "TransactionAlreadyProcessed";
	public static final int CODE_CONFLICT = 409;
	public static final int CODE_INVALID_USERNAME = 2000;
	public static final int CODE_INVALID_PASSWORD = 2001;
	public static final int CODE_PASSWORD_MISMATCH = 2002;
	public static final int CODE_EXCEPTION = 3000;

	@NotNull
	public static final AuthInteractor authInteractor = new AuthenticationInteractor();
	/**
	 * The PurchaseRepository slot is backed by PurchaseInteractor and returned by
	 * getPurchaseInteractor. The ConfigRepository slot is backed by ConfigInteractor and returned
	 * by getConfigInteractor. When replacing one, match by type rather than by getter name.
	 */
	@NotNull
	public static final PurchaseRepository purchaseInteractor = new PurchaseInteractor();
	@NotNull
	public static final UserRepository userInteractor = new UserInteractor();
	@NotNull
	public static final ConfigRepository configInteractor = new ConfigInteractor();

	@NotNull
	public static AuthInteractor getAuthInteractor() { return authInteractor; }
	@NotNull
	public static PurchaseRepository getPurchaseInteractor() { return purchaseInteractor; }
	@NotNull
	public static UserRepository getUserInteractor() { return userInteractor; }
	@NotNull
	public static ConfigRepository getConfigInteractor() { return configInteractor; }
}
