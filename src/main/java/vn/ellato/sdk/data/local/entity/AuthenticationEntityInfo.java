/*
 * Describes the stored AuthenticationEntity to the object store as entity id 1 with five
 * properties. It also supplies the cursor factory and id getter the store uses to read and write
 * its rows. EntityStoreFactory registers the shared instance on its store builder, so every value
 * here must agree with that class's AuthenticationEntity model. The getters only return these
 * static fields.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AuthenticationEntityInfo implements EntityInfo<AuthenticationEntity> {
  public static final String entityName = "AuthenticationEntity";
  public static final int entityId = 1;
  public static final Class<AuthenticationEntity> entityClass = AuthenticationEntity.class;
  public static final String dbName = "AuthenticationEntity";
  public static final CursorFactory<AuthenticationEntity> cursorFactory = new AuthenticationEntityCursorFactory();
  @Internal
  static final AuthenticationEntityIdGetter __ID_GETTER = new AuthenticationEntityIdGetter();

  /**
   * Declared before the Property fields because each one passes instance to its constructor, and
   * static fields initialise in text order; placed lower, they would capture null.
   */
  public static final AuthenticationEntityInfo INSTANCE = new AuthenticationEntityInfo();

  /**
   * Arguments are ordinal, model property id, Java type, name, the key flag and database name;
   * true here matches flags(1) on id in the model.
   */
  public static final Property<AuthenticationEntity> idColumn = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<AuthenticationEntity> apiToken = new Property<>(INSTANCE, 1, 2, String.class, "apiToken");
  public static final Property<AuthenticationEntity> uuid = new Property<>(INSTANCE, 2, 3, String.class, "uuid");
  /**
   * Ordinal 3 but property id 5, because ids follow the model, where username is id 5 and no id 4
   * exists.
   */
  public static final Property<AuthenticationEntity> username = new Property<>(INSTANCE, 3, 5, String.class, "username");
  public static final Property<AuthenticationEntity> provider = new Property<>(INSTANCE, 4, 6, String.class, "provider");
  /**
   * Entries follow the ordinals 0 to 4, and the array must come after the fields it lists or it
   * would hold nulls.
   */
  @SuppressWarnings("unchecked")
  public static final Property<AuthenticationEntity>[] allProperties = new Property[]{
    idColumn,
    apiToken,
    uuid,
    username,
    provider
  };
  public static final Property<AuthenticationEntity> id = idColumn;

  @Override
  public String getEntityName() {
    return entityName;
  }

  @Override
  public int getEntityId() {
    return entityId;
  }

  @Override
  public Class<AuthenticationEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getDbName() {
    return dbName;
  }

  @Override
  public Property<AuthenticationEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<AuthenticationEntity> getIdProperty() {
    return id;
  }

  @Override
  public IdGetter<AuthenticationEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<AuthenticationEntity> getCursorFactory() {
    return cursorFactory;
  }
}
