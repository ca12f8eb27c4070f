/*
 * Creates a PurchaseEntityCursor whenever the store asks, handing over the transaction, cursor
 * handle and store unchanged.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PurchaseEntityCursorFactory implements CursorFactory<PurchaseEntity> {
  @Override
  public Cursor<PurchaseEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
    return new PurchaseEntityCursor(tx, cursor, boxStore);
  }
}
