/*
 * Describes UserEntity to the object store as entity id 4 with twenty properties, and provides the
 * cursor factory and id getter the store uses for it. Its id and uid are the pair recorded by
 * lastEntityId in EntityStoreFactory, so it holds the highest entity id. Property ordinals, ids
 * and types here must agree with defineUserEntity. The getters only return these static fields.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserEntityInfo implements EntityInfo<UserEntity> {
  public static final String entityName = "UserEntity";
  public static final int entityId = 4;
  public static final Class<UserEntity> entityClass = UserEntity.class;
  public static final String dbName = "UserEntity";
  public static final CursorFactory<UserEntity> cursorFactory = new UserEntityCursorFactory();
  @Internal
  static final UserEntityIdGetter __ID_GETTER = new UserEntityIdGetter();

  /**
   * Must come before the Property fields, which pass instance to their constructors during static
   * initialisation; placed later, they would capture null.
   */
  public static final UserEntityInfo INSTANCE = new UserEntityInfo();

  /**
   * This is the key column, with ordinal 0, property id 1 and the key flag true, matching flags(1)
   * on id in the model.
   */
  public static final Property<UserEntity> idColumn = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Ordinal 1 but property id 20, because ordinals follow array position while ids follow the
   * model, where userId is id 20 and lastPropertyId is 20. Every later property has the same
   * ordinal and id; for example, email is 3 and 3.
   */
  public static final Property<UserEntity> userId = new Property<>(INSTANCE, 1, 20, long.class, "userId");
  public static final Property<UserEntity> username = new Property<>(INSTANCE, 2, 2, String.class, "username");
  public static final Property<UserEntity> email = new Property<>(INSTANCE, 3, 3, String.class, "email");
  public static final Property<UserEntity> displayName = new Property<>(INSTANCE, 4, 4, String.class, "displayName");
  public static final Property<UserEntity> avatar = new Property<>(INSTANCE, 5, 5, String.class, "avatar");
  public static final Property<UserEntity> phone = new Property<>(INSTANCE, 6, 6, String.class, "phone");
  public static final Property<UserEntity> fullname = new Property<>(INSTANCE, 7, 7, String.class, "fullname");
  public static final Property<UserEntity> birthday = new Property<>(INSTANCE, 8, 8, String.class, "birthday");
  /**
   * Boxed Integer, not int. Its model entry has flags(2), like the three Boolean verification
   * properties, while the primitive fields have no flags.
   */
  public static final Property<UserEntity> gender = new Property<>(INSTANCE, 9, 9, Integer.class, "gender");
  public static final Property<UserEntity> genderText = new Property<>(INSTANCE, 10, 10, String.class, "genderText");
  public static final Property<UserEntity> address = new Property<>(INSTANCE, 11, 11, String.class, "address");
  public static final Property<UserEntity> idNo = new Property<>(INSTANCE, 12, 12, String.class, "idNo");
  public static final Property<UserEntity> idDate = new Property<>(INSTANCE, 13, 13, String.class, "idDate");
  public static final Property<UserEntity> idAddress = new Property<>(INSTANCE, 14, 14, String.class, "idAddress");
  public static final Property<UserEntity> country = new Property<>(INSTANCE, 15, 15, String.class, "country");
  public static final Property<UserEntity> province = new Property<>(INSTANCE, 16, 16, String.class, "province");
  /**
   * Boxed Boolean; this property and the next two use type code 1 with flags(2) in
   * defineUserEntity.
   */
  public static final Property<UserEntity> emailVerified = new Property<>(INSTANCE, 17, 17, Boolean.class, "emailVerified");
  public static final Property<UserEntity> phoneVerified = new Property<>(INSTANCE, 18, 18, Boolean.class, "phoneVerified");
  public static final Property<UserEntity> idVerified = new Property<>(INSTANCE, 19, 19, Boolean.class, "idVerified");
  /**
   * Twenty entries in ordinal order 0 to 19; userId stays second so that its position matches
   * ordinal 1.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserEntity>[] allProperties = new Property[]{
    idColumn,
    userId,
    username,
    email,
    displayName,
    avatar,
    phone,
    fullname,
    birthday,
    gender,
    genderText,
    address,
    idNo,
    idDate,
    idAddress,
    country,
    province,
    emailVerified,
    phoneVerified,
    idVerified
  };
  /**
   * Same object as idColumn, declared after it so the reference is already set.
   */
  public static final Property<UserEntity> id = idColumn;

  @Override
  public String getEntityName() {
    return entityName;
  }

  @Override
  public int getEntityId() {
    return entityId;
  }

  @Override
  public Class<UserEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getDbName() {
    return dbName;
  }

  @Override
  public Property<UserEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<UserEntity> getIdProperty() {
    return id;
  }

  @Override
  public IdGetter<UserEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserEntity> getCursorFactory() {
    return cursorFactory;
  }
}
