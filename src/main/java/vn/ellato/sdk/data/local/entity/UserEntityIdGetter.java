/*
 * Returns getId() so the store can read a UserEntity's id; a null object throws
 * NullPointerException.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.internal.IdGetter;

public final class UserEntityIdGetter implements IdGetter<UserEntity> {
  @Override
  public long getId(UserEntity object) {
    return object.getId();
  }
}
