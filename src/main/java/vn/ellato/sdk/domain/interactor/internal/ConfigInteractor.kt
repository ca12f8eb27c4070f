/*
 * Fetches a remote config, caches it in the local store and reports its flags as RemoteConfig
 * wrapped in WorkResult. fetchConfig is the network path and the only one that writes the
 * cache. getCachedConfig reads only that cache, so it returns failure 1000 until a fetch has
 * saved a config. Both cast the shared DataSources holders to concrete types, and any thrown
 * exception becomes failure 3000 with the exception message, or an empty string when there is
 * none.
 */
package vn.ellato.sdk.domain.interactor.internal

import app.mapper.toConfigEntity
import app.provider.DataSources
import vn.ellato.sdk.data.local.LocalDataStore
import vn.ellato.sdk.data.remote.UserRemoteDataSource
import domain.model.RemoteConfig
import vn.ellato.sdk.domain.pojo.WorkResult
import domain.repository.ConfigRepository

class ConfigInteractor : ConfigRepository {

    override suspend fun fetchConfig(): WorkResult<RemoteConfig> {
        return try {
            val response =
                (DataSources.remoteDataSource as UserRemoteDataSource).getConfig()
            // A null data payload or a null mapping result both end in failure 1000, and the cache
            // is left untouched.
            if (response.data != null) {
                val configEntity = response.data.toConfigEntity()
                if (configEntity != null) {
                    (DataSources.localDataSource as LocalDataStore).saveConfig(configEntity)

                    // Only fullFormMerge is reported here, and a null flag counts as false, the opposite
                    // of the default used when reading the cache.
                    WorkResult.success(
                        RemoteConfig(
                            fullFormMerge = configEntity.fullFormMerge == true,
                        )
                    )
                } else {
                    WorkResult.failure(1000, "")
                }
            } else {
                WorkResult.failure(1000, "")
            }
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun getCachedConfig(): WorkResult<RemoteConfig> {
        return try {
            val config = (DataSources.localDataSource as LocalDataStore).getConfig()
            // Flags missing from the cached config count as enabled
            config?.let {
                // A null cached config skips this block and falls through the elvis operator to
                // failure 1000.
                WorkResult.success(
                    RemoteConfig(
                        fullFormMerge = config.fullFormMerge != false,
                        loginVisibilityGg = config.loginVisibilityGg != false,
                        loginVisibilityFb = config.loginVisibilityFb != false,
                        loginVisibilityPlayNow = config.loginVisibilityPlayNow != false,
                        loginVisibilityIdPass = config.loginVisibilityIdPass != false
                    )
                )
            } ?: WorkResult.failure(1000, "")
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

}
