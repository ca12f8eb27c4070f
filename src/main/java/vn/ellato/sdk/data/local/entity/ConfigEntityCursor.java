/*
 * ObjectBox cursor that stores a ConfigEntity's five nullable Boolean flags as numeric properties
 * in a single put, skipping any flag that is null.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ConfigEntityCursor extends Cursor<ConfigEntity> {
    private final static ConfigEntityIdGetter idGetter = ConfigEntityInfo.__ID_GETTER;

    private final static int __ID_fullFormMerge = ConfigEntityInfo.fullFormMerge.id;
    private final static int __ID_loginVisibilityGg = ConfigEntityInfo.loginVisibilityGg.id;
    private final static int __ID_loginVisibilityFb = ConfigEntityInfo.loginVisibilityFb.id;
    private final static int __ID_loginVisibilityPlayNow = ConfigEntityInfo.loginVisibilityPlayNow.id;
    private final static int __ID_loginVisibilityIdPass = ConfigEntityInfo.loginVisibilityIdPass.id;


    public ConfigEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConfigEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(ConfigEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ConfigEntity entity) {
        Boolean fullFormMerge = entity.getFullFormMerge();
        // Id 0 for a null flag tells the store to leave that property unset.
        int __id1 = fullFormMerge != null ? __ID_fullFormMerge : 0;
        Boolean loginVisibilityGg = entity.getLoginVisibilityGg();
        int __id2 = loginVisibilityGg != null ? __ID_loginVisibilityGg : 0;
        Boolean loginVisibilityFb = entity.getLoginVisibilityFb();
        int __id3 = loginVisibilityFb != null ? __ID_loginVisibilityFb : 0;
        Boolean loginVisibilityPlayNow = entity.getLoginVisibilityPlayNow();
        int __id4 = loginVisibilityPlayNow != null ? __ID_loginVisibilityPlayNow : 0;
        Boolean loginVisibilityIdPass = entity.getLoginVisibilityIdPass();
        int __id5 = loginVisibilityIdPass != null ? __ID_loginVisibilityIdPass : 0;

        // The four 0/null pairs carry no string or byte-array values. The five flags then fill
        // numeric slots as 1 or 0, and the trailing zeros are unused numeric, float and double
        // slots. The id check runs first, so a null Boolean is never unboxed: null gives id 0 and
        // value 0 without being read, TRUE gives the flag's id and 1, and FALSE gives its id and
        // 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,0, null, 0, null, 0,  null,  0, null,__id1,__id1 != 0 && ((long) (fullFormMerge ? 1 : 0)) != 0 ? 1 : 0, __id2,__id2 != 0 && ((long) (loginVisibilityGg ? 1 : 0)) != 0 ? 1 : 0, __id3,__id3 != 0 && ((long) (loginVisibilityFb ? 1 : 0)) != 0 ? 1 : 0, __id4,__id4 != 0 && ((long) (loginVisibilityPlayNow ? 1 : 0)) != 0 ? 1 : 0, __id5,__id5 != 0 && ((long) (loginVisibilityIdPass ? 1 : 0)) != 0 ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Copies the store-assigned id back, which matters when the entity was new with id 0.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
