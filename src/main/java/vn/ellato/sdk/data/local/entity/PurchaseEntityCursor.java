/*
 * ObjectBox cursor that stores a PurchaseEntity in two native calls. The first carries four string
 * properties. The second carries the other three strings, the time, the state and the auto-renew
 * flag, and the assigned id is then written back to the entity.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PurchaseEntityCursor extends Cursor<PurchaseEntity> {
    private final static PurchaseEntityIdGetter idGetter = PurchaseEntityInfo.__ID_GETTER;

    private final static int __ID_sku = PurchaseEntityInfo.sku.id;
    private final static int __ID_packageName = PurchaseEntityInfo.packageName.id;
    private final static int __ID_payload = PurchaseEntityInfo.payload.id;
    private final static int __ID_time = PurchaseEntityInfo.time.id;
    private final static int __ID_state = PurchaseEntityInfo.state.id;
    private final static int __ID_signature = PurchaseEntityInfo.signature.id;
    private final static int __ID_orderId = PurchaseEntityInfo.orderId.id;
    private final static int __ID_autoRenewing = PurchaseEntityInfo.autoRenewing.id;
    private final static int __ID_token = PurchaseEntityInfo.token.id;
    private final static int __ID_data = PurchaseEntityInfo.data.id;


    public PurchaseEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PurchaseEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(PurchaseEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(PurchaseEntity entity) {
        String sku = entity.getSku();
        int __id1 = sku != null ? __ID_sku : 0;
        String packageName = entity.getPackageName();
        int __id2 = packageName != null ? __ID_packageName : 0;
        String payload = entity.getPayload();
        int __id4 = payload != null ? __ID_payload : 0;
        String signature = entity.getSignature();
        int __id5 = signature != null ? __ID_signature : 0;

        // Opens the put with the first flag and key 0. Its return value is ignored, because only
        // the completing call below passes the entity's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, sku, __id2, packageName, __id4, payload, __id5, signature);
        String orderId = entity.getOrderId();
        int __id3 = orderId != null ? __ID_orderId : 0;
        String token = entity.getToken();
        int __id6 = token != null ? __ID_token : 0;
        String data = entity.getData();
        int __id7 = data != null ? __ID_data : 0;

        // Closes the put with the complete flag and the entity's id. Time, state and autoRenewing
        // are always sent with their real ids, never 0, so they are stored even when zero or
        // false. autoRenewing goes in as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,__id3, orderId, __id6, token, __id7, data, 0, null, __ID_time, entity.getTime(), __ID_state, entity.getState(), __ID_autoRenewing, entity.isAutoRenewing() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Keeps the entity's id in step with the stored one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
