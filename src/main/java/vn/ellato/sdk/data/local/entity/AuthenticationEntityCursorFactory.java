/*
 * Lets ObjectBox build an AuthenticationEntityCursor for a transaction and native cursor handle,
 * passing both and the BoxStore straight through.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AuthenticationEntityCursorFactory implements CursorFactory<AuthenticationEntity> {
    @Override
    public Cursor<AuthenticationEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new AuthenticationEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
}
