/*
 * Copies the login visibility flags and the form merge setting from a remote config DTO into a
 * stored entity.
 */
package app.mapper

import vn.ellato.sdk.data.local.entity.ConfigEntity
import vn.ellato.sdk.data.remote.dto.ConfigDto

fun ConfigDto.toConfigEntity() = ConfigEntity(
    fullFormMerge = fullFormMerge,
    loginVisibilityGg = loginVisibilityGg,
    loginVisibilityFb = loginVisibilityFb,
    loginVisibilityPlayNow = loginVisibilityPlayNow,
    loginVisibilityIdPass = loginVisibilityIdPass
)
