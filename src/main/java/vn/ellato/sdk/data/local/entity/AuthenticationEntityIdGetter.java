/*
 * Reads an AuthenticationEntity's id via getId; AuthenticationEntityCursor relies on an instance
 * of this for its own getId.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.internal.IdGetter;

public final class AuthenticationEntityIdGetter implements IdGetter<AuthenticationEntity> {
    @Override
    public long getId(AuthenticationEntity object) {
        return object.getId();
    }
}
