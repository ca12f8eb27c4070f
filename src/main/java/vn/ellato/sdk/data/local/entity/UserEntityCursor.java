/*
 * ObjectBox cursor that writes a UserEntity with four native calls: three batches of four strings,
 * then a closing call with country, province, userId, gender and three verified flags. Every
 * nullable value is paired with id 0 when null, so the store skips it. Only the last call carries
 * the entity id, and the id it returns is set back on the entity.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserEntityCursor extends Cursor<UserEntity> {
    /**
     * Schema property ids are fetched once from UserEntityInfo, and each value sent to the store
     * is labelled with one of them.
     */
    private final static UserEntityIdGetter idGetter = UserEntityInfo.__ID_GETTER;

    private final static int __ID_userId = UserEntityInfo.userId.id;
    private final static int __ID_username = UserEntityInfo.username.id;
    private final static int __ID_email = UserEntityInfo.email.id;
    private final static int __ID_displayName = UserEntityInfo.displayName.id;
    private final static int __ID_avatar = UserEntityInfo.avatar.id;
    private final static int __ID_phone = UserEntityInfo.phone.id;
    private final static int __ID_fullname = UserEntityInfo.fullname.id;
    private final static int __ID_birthday = UserEntityInfo.birthday.id;
    private final static int __ID_gender = UserEntityInfo.gender.id;
    private final static int __ID_genderText = UserEntityInfo.genderText.id;
    private final static int __ID_address = UserEntityInfo.address.id;
    private final static int __ID_idNo = UserEntityInfo.idNo.id;
    private final static int __ID_idDate = UserEntityInfo.idDate.id;
    private final static int __ID_idAddress = UserEntityInfo.idAddress.id;
    private final static int __ID_country = UserEntityInfo.country.id;
    private final static int __ID_province = UserEntityInfo.province.id;
    private final static int __ID_emailVerified = UserEntityInfo.emailVerified.id;
    private final static int __ID_phoneVerified = UserEntityInfo.phoneVerified.id;
    private final static int __ID_idVerified = UserEntityInfo.idVerified.id;

    public UserEntityCursor(io.objectbox.Transaction transaction, long cursor, io.objectbox.BoxStore boxStore) {
        super(transaction, cursor, UserEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(UserEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(UserEntity entity) {
        final String username = entity.getUsername();
        int __id2 = username != null ? __ID_username : 0;
        final String email = entity.getEmail();
        int __id3 = email != null ? __ID_email : 0;
        final String displayName = entity.getDisplayName();
        int __id4 = displayName != null ? __ID_displayName : 0;
        final String avatar = entity.getAvatar();
        int __id5 = avatar != null ? __ID_avatar : 0;
        // First call of the sequence, flagged first with key 0. The store keeps building the same
        // object across calls until the completing one.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, username, __id3, email, __id4, displayName, __id5, avatar);

        final String phone = entity.getPhone();
        int __id6 = phone != null ? __ID_phone : 0;
        final String fullname = entity.getFullname();
        int __id7 = fullname != null ? __ID_fullname : 0;
        final String birthday = entity.getBirthday();
        int __id8 = birthday != null ? __ID_birthday : 0;
        final String genderText = entity.getGenderText();
        int __id10 = genderText != null ? __ID_genderText : 0;
        // Middle batches pass flag 0, meaning neither first nor complete. They only add properties
        // to the put already opened, so they must stay between the first and the last call.
        collect400000(cursor, 0, 0, __id6, phone, __id7, fullname, __id8, birthday, __id10, genderText);

        final String address = entity.getAddress();
        int __id11 = address != null ? __ID_address : 0;
        final String idNo = entity.getIdNo();
        int __id12 = idNo != null ? __ID_idNo : 0;
        final String idDate = entity.getIdDate();
        int __id13 = idDate != null ? __ID_idDate : 0;
        final String idAddress = entity.getIdAddress();
        int __id14 = idAddress != null ? __ID_idAddress : 0;
        collect400000(cursor, 0, 0, __id11, address, __id12, idNo, __id13, idDate, __id14, idAddress);

        final String country = entity.getCountry();
        int __id15 = country != null ? __ID_country : 0;
        final String province = entity.getProvince();
        int __id16 = province != null ? __ID_province : 0;
        final Integer gender = entity.getGender();
        // Gender is a nullable Integer, so its id is checked before longValue is called. A null
        // gender gives id 0 and value 0 with no unboxing.
        int __id9 = gender != null ? __ID_gender : 0;
        final Boolean emailVerified = entity.getEmailVerified();
        int __id17 = emailVerified != null ? __ID_emailVerified : 0;
        final Boolean phoneVerified = entity.getPhoneVerified();
        int __id18 = phoneVerified != null ? __ID_phoneVerified : 0;
        final Boolean idVerified = entity.getIdVerified();
        int __id19 = idVerified != null ? __ID_idVerified : 0;

        // Closes the put with the complete flag and the entity's id, and userId always goes in
        // under its real id. Each verified flag becomes 1 or 0 only after its id check, so a null
        // is never unboxed: a null emailVerified gives id 0 and value 0, while TRUE gives its id
        // and 1. The two empty string pairs and the trailing zeros fill unused fixed slots.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,__id15, country, __id16, province, 0,  null,    0, null,__ID_userId, entity.getUserId(), __id9,__id9 != 0 ? gender.longValue() : 0, __id17,__id17 != 0 && ((long) (emailVerified ? 1 : 0)) != 0 ? 1 : 0, __id18,__id18 != 0 && ((long) (phoneVerified ? 1 : 0)) != 0 ? 1 : 0, __id19,__id19 != 0 && ((long) (idVerified ? 1 : 0)) != 0 ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Sets the assigned id back, so a new entity that had id 0 now holds its stored id.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
