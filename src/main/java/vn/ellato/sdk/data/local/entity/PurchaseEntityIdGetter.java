/*
 * Returns getId() so the store can read a PurchaseEntity's id; passing null throws
 * NullPointerException.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.internal.IdGetter;

public final class PurchaseEntityIdGetter implements IdGetter<PurchaseEntity> {
  @Override
  public long getId(PurchaseEntity object) {
    return object.getId();
  }
}
