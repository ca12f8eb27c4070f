/*
 * Returns getId() so the store can read a ConfigEntity's id; a null object throws
 * NullPointerException.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.internal.IdGetter;

public final class ConfigEntityIdGetter implements IdGetter<ConfigEntity> {
  @Override
  public long getId(ConfigEntity object) {
    return object.getId();
  }
}
