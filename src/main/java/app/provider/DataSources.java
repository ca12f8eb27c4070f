/*
 * Holds one shared LocalDataStore and one shared UserRemoteDataSource, both created when the class
 * initialises. INSTANCE hands them out as their interface types, so every caller gets the same two
 * objects.
 */
package app.provider;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.data.local.LocalDataSource;
import vn.ellato.sdk.data.local.LocalDataStore;
import vn.ellato.sdk.data.remote.OegApiService;
import vn.ellato.sdk.data.remote.UserRemoteDataSource;

// Shared local and remote data source singletons
public final class DataSources {
	@NotNull
	public static final DataSources INSTANCE = new DataSources();

	/**
	 * Must stay empty. INSTANCE is built before the two static fields below are assigned, so
	 * reading them here would see null.
	 */
	private DataSources() {}

	@NotNull
	public static final LocalDataSource localDataSource = new LocalDataStore();
	@NotNull
	public static final OegApiService remoteDataSource = new UserRemoteDataSource();

	@NotNull
	public static LocalDataSource getLocalDataSource() { return localDataSource; }
	@NotNull
	public static OegApiService getRemoteDataSource() { return remoteDataSource; }
}
