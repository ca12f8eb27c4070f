/*
 * Creates a UserEntityCursor for the store, passing the transaction, cursor handle and store
 * straight through.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserEntityCursorFactory implements CursorFactory<UserEntity> {
  @Override
  public Cursor<UserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
    return new UserEntityCursor(tx, cursor, boxStore);
  }
}
