/*
 * Describes PurchaseEntity to the object store as entity id 2 with eleven properties, all
 * primitive or String. It exposes its cursor factory and id getter through the EntityInfo getters.
 * The values must agree with definePurchaseEntity in EntityStoreFactory, and the store reaches
 * this class through the shared instance registered there.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PurchaseEntityInfo implements EntityInfo<PurchaseEntity> {
  public static final String entityName = "PurchaseEntity";
  public static final int entityId = 2;
  public static final Class<PurchaseEntity> entityClass = PurchaseEntity.class;
  public static final String dbName = "PurchaseEntity";
  public static final CursorFactory<PurchaseEntity> cursorFactory = new PurchaseEntityCursorFactory();
  @Internal
  static final PurchaseEntityIdGetter __ID_GETTER = new PurchaseEntityIdGetter();

  /**
   * Placed before the Property fields, since they pass instance and static initialisation runs in
   * text order.
   */
  public static final PurchaseEntityInfo INSTANCE = new PurchaseEntityInfo();

  /**
   * For every property here the ordinal is one less than the property id, from id at 0 and 1 up to
   * signature at 10 and 11, which matches lastPropertyId(11, ...) in the model.
   */
  public static final Property<PurchaseEntity> idColumn = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<PurchaseEntity> sku = new Property<>(INSTANCE, 1, 2, String.class, "sku");
  public static final Property<PurchaseEntity> orderId = new Property<>(INSTANCE, 2, 3, String.class, "orderId");
  public static final Property<PurchaseEntity> packageName = new Property<>(INSTANCE, 3, 4, String.class, "packageName");
  /**
   * Primitive long, stored with the same type code the model gives the id column.
   */
  public static final Property<PurchaseEntity> time = new Property<>(INSTANCE, 4, 5, long.class, "time");
  public static final Property<PurchaseEntity> state = new Property<>(INSTANCE, 5, 6, int.class, "state");
  public static final Property<PurchaseEntity> payload = new Property<>(INSTANCE, 6, 7, String.class, "payload");
  public static final Property<PurchaseEntity> token = new Property<>(INSTANCE, 7, 8, String.class, "token");
  /**
   * Primitive boolean, so unlike the Boolean properties of ConfigEntity it carries no flags(2) in
   * the model.
   */
  public static final Property<PurchaseEntity> autoRenewing = new Property<>(INSTANCE, 8, 9, boolean.class, "autoRenewing");
  public static final Property<PurchaseEntity> data = new Property<>(INSTANCE, 9, 10, String.class, "data");
  public static final Property<PurchaseEntity> signature = new Property<>(INSTANCE, 10, 11, String.class, "signature");
  /**
   * Array order is ordinal order, so a new property needs the next ordinal at the end, a model id
   * above 11 and an entry here.
   */
  @SuppressWarnings("unchecked")
  public static final Property<PurchaseEntity>[] allProperties = new Property[]{
    idColumn,
    sku,
    orderId,
    packageName,
    time,
    state,
    payload,
    token,
    autoRenewing,
    data,
    signature
  };
  public static final Property<PurchaseEntity> id = idColumn;

  @Override
  public String getEntityName() {
    return entityName;
  }

  @Override
  public int getEntityId() {
    return entityId;
  }

  @Override
  public Class<PurchaseEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getDbName() {
    return dbName;
  }

  @Override
  public Property<PurchaseEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<PurchaseEntity> getIdProperty() {
    return id;
  }

  @Override
  public IdGetter<PurchaseEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<PurchaseEntity> getCursorFactory() {
    return cursorFactory;
  }
}
