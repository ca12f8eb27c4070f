/*
 * Converts user records between the remote DTO, the stored entity and the domain UserInfo, copying
 * each profile field one to one. Ids change type on the way: the DTO's nullable id becomes a Long
 * that defaults to 0, and UserInfo narrows it back to Int. Nullable verification flags become
 * false whenever they reach UserInfo.
 */
package app.mapper

import vn.ellato.sdk.data.local.entity.UserEntity
import vn.ellato.sdk.data.remote.dto.UserDto
import vn.ellato.sdk.domain.pojo.UserInfo

fun UserDto.toUserEntity() = UserEntity(
    id = 0,
    userId = id?.toLong() ?: 0,
    username = username,
    email = email,
    displayName = displayName,
    avatar = avatar,
    phone = phone,
    fullname = fullname,
    birthday = birthday,
    gender = gender,
    genderText = genderText,
    address = address,
    idNo = idNo,
    idDate = idDate,
    idAddress = idAddress,
    country = country,
    province = province,
    emailVerified = emailVerified,
    phoneVerified = phoneVerified,
    idVerified = idVerified
)

fun UserDto.toUserInfo() = UserInfo(
    id = id?.toLong() ?: 0,
    username = username,
    email = email,
    displayName = displayName,
    avatar = avatar,
    phone = phone,
    fullName = fullname,
    birthday = birthday,
    gender = gender,
    genderText = genderText,
    address = address,
    idNo = idNo,
    idDate = idDate,
    idAddress = idAddress,
    country = country,
    province = province,
    emailVerified = emailVerified ?: false,
    phoneVerified = phoneVerified ?: false,
    idVerified = idVerified ?: false
)

fun UserInfo.toUserDto() = UserDto(
    id = id.toInt(),
    username = username,
    email = email,
    displayName = displayName,
    avatar = avatar,
    phone = phone,
    fullname = fullName,
    birthday = birthday,
    gender = gender,
    genderText = genderText,
    address = address,
    idNo = idNo,
    idDate = idDate,
    idAddress = idAddress,
    country = country,
    province = province,
    emailVerified = emailVerified,
    phoneVerified = phoneVerified,
    idVerified = idVerified
)

fun UserEntity.toUserInfoFromEntity() = UserInfo(
    id = userId,
    username = username,
    email = email,
    displayName = displayName,
    avatar = avatar,
    phone = phone,
    fullName = fullname,
    birthday = birthday,
    gender = gender,
    genderText = genderText,
    address = address,
    idNo = idNo,
    idDate = idDate,
    idAddress = idAddress,
    country = country,
    province = province,
    emailVerified = emailVerified ?: false,
    phoneVerified = phoneVerified ?: false,
    idVerified = idVerified ?: false
)
