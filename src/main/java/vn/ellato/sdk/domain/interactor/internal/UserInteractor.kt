/*
 * Loads and updates the current user through the remote source and mirrors each successful
 * response into the local store. fetchUser and saveUser follow the same path. Each calls the
 * server, requires a success status and non-null data, saves the mapped entity with id forced to
 * 0, then returns the mapped UserInfo. getCachedUser reads that saved entity back with no network
 * call. Failures give code 1000 with the response's error message, and exceptions give 3000.
 */
package vn.ellato.sdk.domain.interactor.internal

import app.mapper.toUserDto
import app.mapper.toUserEntity
import app.mapper.toUserInfo
import app.mapper.toUserInfoFromEntity
import app.provider.DataSources
import vn.ellato.sdk.data.local.LocalDataStore
import vn.ellato.sdk.data.remote.UserRemoteDataSource
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import domain.repository.UserRepository

class UserInteractor : UserRepository {
    override suspend fun fetchUser(): WorkResult<UserInfo> {
        return try {
            val response =
                (DataSources.remoteDataSource as UserRemoteDataSource).getCurrentUser()
            val status = response.status
            val userDto = response.data
            // Both checks are needed: a success status with null data still fails, and nothing is
            // cached.
            if (status.equals("success", true) && userDto != null) {
                (DataSources.localDataSource as LocalDataStore).saveUser(
                    userDto.toUserEntity().apply { id = 0 })
                WorkResult.success(userDto.toUserInfo())
            } else {
                WorkResult.failure(1000, response.errorMessage())
            }
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun saveUser(user: UserInfo): WorkResult<UserInfo> {
        return try {
            // The cached and returned values come from the server's response data, not from the
            // user argument.
            val response = (DataSources.remoteDataSource as UserRemoteDataSource).updateUser(
                user.toUserDto()
            )
            val status = response.status
            val userDto = response.data
            if (status.equals("success", true) && userDto != null) {
                (DataSources.localDataSource as LocalDataStore).saveUser(
                    userDto.toUserEntity().apply { id = 0 })
                WorkResult.success(userDto.toUserInfo())
            } else {
                WorkResult.failure(1000, response.errorMessage())
            }
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    /**
     * Returns null when the store holds no user, for example before any successful fetchUser or
     * saveUser.
     */
    override fun getCachedUser(): UserInfo? {
        return (DataSources.localDataSource as LocalDataStore)
            .getUser()
            ?.let { entity -> entity.toUserInfoFromEntity() }
    }
}
