/*
 * Creates the ConfigEntityCursor the store uses for ConfigEntity rows, passing the transaction,
 * cursor handle and store straight through.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConfigEntityCursorFactory implements CursorFactory<ConfigEntity> {
  @Override
  public Cursor<ConfigEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
    return new ConfigEntityCursor(tx, cursor, boxStore);
  }
}
