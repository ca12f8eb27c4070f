/*
 * Describes ConfigEntity to the object store as entity id 3, with an id column and five Boolean
 * flags, and supplies its cursor factory and id getter. The getters only return these static
 * fields, which must stay consistent with defineConfigEntity in EntityStoreFactory.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConfigEntityInfo implements EntityInfo<ConfigEntity> {
  public static final String entityName = "ConfigEntity";
  public static final int entityId = 3;
  public static final Class<ConfigEntity> entityClass = ConfigEntity.class;
  public static final String dbName = "ConfigEntity";
  public static final CursorFactory<ConfigEntity> cursorFactory = new ConfigEntityCursorFactory();
  @Internal
  static final ConfigEntityIdGetter __ID_GETTER = new ConfigEntityIdGetter();

  /**
   * Must precede the Property fields, which capture instance while static initialisation runs in
   * text order.
   */
  public static final ConfigEntityInfo INSTANCE = new ConfigEntityInfo();

  public static final Property<ConfigEntity> idColumn = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Boxed Boolean rather than boolean. Every Boolean property here gets flags(2) in
   * defineConfigEntity, while the primitive autoRenewing in PurchaseEntity has none, so keep the
   * Java type and that flag in step.
   */
  public static final Property<ConfigEntity> fullFormMerge = new Property<>(INSTANCE, 1, 2, Boolean.class, "fullFormMerge");
  public static final Property<ConfigEntity> loginVisibilityGg = new Property<>(INSTANCE, 2, 3, Boolean.class, "loginVisibilityGg");
  public static final Property<ConfigEntity> loginVisibilityFb = new Property<>(INSTANCE, 3, 4, Boolean.class, "loginVisibilityFb");
  public static final Property<ConfigEntity> loginVisibilityPlayNow = new Property<>(INSTANCE, 4, 5, Boolean.class, "loginVisibilityPlayNow");
  public static final Property<ConfigEntity> loginVisibilityIdPass = new Property<>(INSTANCE, 5, 6, Boolean.class, "loginVisibilityIdPass");
  /**
   * Entries are in ordinal order 0 to 5, and the last one's property id 6 matches
   * lastPropertyId(6, ...) in the model.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ConfigEntity>[] allProperties = new Property[]{
    idColumn,
    fullFormMerge,
    loginVisibilityGg,
    loginVisibilityFb,
    loginVisibilityPlayNow,
    loginVisibilityIdPass
  };
  /**
   * Alias of idColumn, assigned after it so that it is not null.
   */
  public static final Property<ConfigEntity> id = idColumn;

  @Override
  public String getEntityName() {
    return entityName;
  }

  @Override
  public int getEntityId() {
    return entityId;
  }

  @Override
  public Class<ConfigEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getDbName() {
    return dbName;
  }

  @Override
  public Property<ConfigEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<ConfigEntity> getIdProperty() {
    return id;
  }

  @Override
  public IdGetter<ConfigEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ConfigEntity> getCursorFactory() {
    return cursorFactory;
  }
}
