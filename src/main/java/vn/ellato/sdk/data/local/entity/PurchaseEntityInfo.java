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
  static final PurchaseEntityIdGetter idGetter = new PurchaseEntityIdGetter();

  /**
   * Placed before the Property fields, since they pass instance and static initialisation runs in
   * text order.
   */
  public static final PurchaseEntityInfo instance = new PurchaseEntityInfo();

  /**
   * For every property here the ordinal is one less than the property id, from id at 0 and 1 up to
   * signature at 10 and 11, which matches lastPropertyId(11, ...) in the model.
   */
  public static final Property<PurchaseEntity> idColumn = new Property<>(instance, 0, 1, long.class, "id", true, "id");
  public static final Property<PurchaseEntity> skuProperty = new Property<>(instance, 1, 2, String.class, "sku");
  public static final Property<PurchaseEntity> orderIdProperty = new Property<>(instance, 2, 3, String.class, "orderId");
  public static final Property<PurchaseEntity> packageNameProperty = new Property<>(instance, 3, 4, String.class, "packageName");
  /**
   * Primitive long, stored with the same type code the model gives the id column.
   */
  public static final Property<PurchaseEntity> timeProperty = new Property<>(instance, 4, 5, long.class, "time");
  public static final Property<PurchaseEntity> stateProperty = new Property<>(instance, 5, 6, int.class, "state");
  public static final Property<PurchaseEntity> payloadProperty = new Property<>(instance, 6, 7, String.class, "payload");
  public static final Property<PurchaseEntity> tokenProperty = new Property<>(instance, 7, 8, String.class, "token");
  /**
   * Primitive boolean, so unlike the Boolean properties of ConfigEntity it carries no flags(2) in
   * the model.
   */
  public static final Property<PurchaseEntity> autoRenewingProperty = new Property<>(instance, 8, 9, boolean.class, "autoRenewing");
  public static final Property<PurchaseEntity> dataProperty = new Property<>(instance, 9, 10, String.class, "data");
  public static final Property<PurchaseEntity> signatureProperty = new Property<>(instance, 10, 11, String.class, "signature");
  /**
   * Array order is ordinal order, so a new property needs the next ordinal at the end, a model id
   * above 11 and an entry here.
   */
  @SuppressWarnings("unchecked")
  public static final Property<PurchaseEntity>[] allProperties = new Property[]{
    idColumn,
    skuProperty,
    orderIdProperty,
    packageNameProperty,
    timeProperty,
    stateProperty,
    payloadProperty,
    tokenProperty,
    autoRenewingProperty,
    dataProperty,
    signatureProperty
  };
  public static final Property<PurchaseEntity> idProperty = idColumn;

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
    return idProperty;
  }

  @Override
  public IdGetter<PurchaseEntity> getIdGetter() {
    return idGetter;
  }

  @Override
  public CursorFactory<PurchaseEntity> getCursorFactory() {
    return cursorFactory;
  }
}
