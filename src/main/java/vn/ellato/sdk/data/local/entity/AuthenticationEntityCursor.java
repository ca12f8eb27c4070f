/*
 * ObjectBox cursor that writes an AuthenticationEntity's four string properties in one native put.
 * It reports the entity's id through the IdGetter taken from AuthenticationEntityInfo.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class AuthenticationEntityCursor extends Cursor<AuthenticationEntity> {
    /**
     * Property ids are read once from AuthenticationEntityInfo, so put can tag each value with its
     * schema id.
     */
    private final static AuthenticationEntityIdGetter idGetter = AuthenticationEntityInfo.__ID_GETTER;

    private final static int __ID_apiToken = AuthenticationEntityInfo.apiToken.id;
    private final static int __ID_uuid = AuthenticationEntityInfo.uuid.id;
    private final static int __ID_username = AuthenticationEntityInfo.username.id;
    private final static int __ID_provider = AuthenticationEntityInfo.provider.id;


    public AuthenticationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AuthenticationEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(AuthenticationEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(AuthenticationEntity entity) {
        String apiToken = entity.getApiToken();
        // A null value gets id 0, which marks the slot as unused so nothing is written for that
        // property.
        int __id1 = apiToken != null ? __ID_apiToken : 0;
        String uuid = entity.getUuid();
        int __id2 = uuid != null ? __ID_uuid : 0;
        String username = entity.getUsername();
        int __id3 = username != null ? __ID_username : 0;
        String provider = entity.getProvider();
        int __id4 = provider != null ? __ID_provider : 0;

        // One call carries everything, so it is flagged both first and complete. Passing the
        // entity's current id lets id 0 insert a new object and a set id update the existing one.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, apiToken, __id2, uuid, __id3, username, __id4, provider);
        // Writes the assigned id back so a newly inserted entity knows its id.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
