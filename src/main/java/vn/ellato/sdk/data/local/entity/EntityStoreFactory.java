/*
 * Builds the binary model describing four entities and pairs it with their EntityInfo objects on a
 * BoxStoreBuilder. createStoreBuilder first calls buildModel, which sets the last-assigned ids,
 * defines each entity in turn and serialises the result. It then registers each Info instance on
 * that builder. Every entity id, property id and uid pair written here must match the
 * corresponding Info class, because the store maps objects through both.
 */
package vn.ellato.sdk.data.local.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Entity store factory
 */
public final class EntityStoreFactory {
    /**
     * Creates a box store builder with all entities registered
     */
    public static BoxStoreBuilder createStoreBuilder() {
        // The model bytes come first because the builder constructor takes them; no store is
        // opened here, and callers receive the unbuilt builder.
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModel());

        // Each Info supplies the cursor factory and property list for one entity defined in
        // buildModel, so both lists must name the same four entities.
        builder.entity(AuthenticationEntityInfo.INSTANCE);
        builder.entity(ConfigEntityInfo.INSTANCE);
        builder.entity(PurchaseEntityInfo.INSTANCE);
        builder.entity(UserEntityInfo.INSTANCE);

        return builder;
    }

    private static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id is 4, and its uid equals UserEntity's uid in defineUserEntity. No
        // indexes or relations are defined, so both of the following counters are zero.
        modelBuilder.lastEntityId(4, 4704454102929910151L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // Each define call opens an entity with builder.entity and closes it with entityDone, so
        // the calls run one after another and are never nested.
        defineAuthenticationEntity(modelBuilder);
        defineConfigEntity(modelBuilder);
        definePurchaseEntity(modelBuilder);
        defineUserEntity(modelBuilder);

        return modelBuilder.build();
    }

    /**
     * Defines the AuthenticationEntity model
     */
    private static void defineAuthenticationEntity(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entityBuilder = builder.entity("AuthenticationEntity");
        // Entity id 1 matches AuthenticationEntityInfo.entityId, and lastPropertyId repeats the id
        // and uid of provider, which has the highest property id.
        entityBuilder.id(1, 8071487755511122431L).lastPropertyId(6, 5287282716514583351L);
        // The first argument to property is a type code. Code 6 appears on id, time and userId,
        // which are all long in the Info classes, and code 9 on every String. flags(1) appears
        // only on id, the column the Info classes mark as key.
        entityBuilder.property("id", 6).id(1, 4374655789970116201L).flags(1);
        entityBuilder.property("apiToken", 9).id(2, 7561181872020709163L);
        entityBuilder.property("uuid", 9).id(3, 8420816307460378674L);
        // Property id 5 follows 3 with no 4, matching the id 5 given to username in
        // AuthenticationEntityInfo.
        entityBuilder.property("username", 9).id(5, 2132763165402609605L);
        entityBuilder.property("provider", 9).id(6, 5287282716514583351L);
        entityBuilder.entityDone();
    }

    /**
     * Defines the ConfigEntity model
     */
    private static void defineConfigEntity(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entityBuilder = builder.entity("ConfigEntity");
        entityBuilder.id(3, 773612965920611832L).lastPropertyId(6, 5758661864971504457L);
        entityBuilder.property("id", 6).id(1, 2849383346431678200L).flags(1);
        // Type code 1 is used for every Boolean or boolean property. flags(2) appears only where
        // the Info type is boxed, such as Boolean here or Integer for gender; primitive
        // autoRenewing and int state have no flags.
        entityBuilder.property("fullFormMerge", 1).id(2, 7033738439372081950L).flags(2);
        entityBuilder.property("loginVisibilityGg", 1).id(3, 4780782430510817726L).flags(2);
        entityBuilder.property("loginVisibilityFb", 1).id(4, 8254972609185827184L).flags(2);
        entityBuilder.property("loginVisibilityPlayNow", 1).id(5, 368930595707656043L).flags(2);
        entityBuilder.property("loginVisibilityIdPass", 1).id(6, 5758661864971504457L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines the PurchaseEntity model
     */
    private static void definePurchaseEntity(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entityBuilder = builder.entity("PurchaseEntity");
        entityBuilder.id(2, 7374090488530314647L).lastPropertyId(11, 6827112593314317729L);
        entityBuilder.property("id", 6).id(1, 8551008419197708229L).flags(1);
        entityBuilder.property("sku", 9).id(2, 3642242990966308700L);
        entityBuilder.property("orderId", 9).id(3, 3451943474738588672L);
        entityBuilder.property("packageName", 9).id(4, 749284102327082356L);
        entityBuilder.property("time", 6).id(5, 8211564210553061547L);
        entityBuilder.property("state", 5).id(6, 5925454788644978052L);
        entityBuilder.property("payload", 9).id(7, 4026914419187964477L);
        entityBuilder.property("token", 9).id(8, 1176603453396538793L);
        entityBuilder.property("autoRenewing", 1).id(9, 7643751447048767002L);
        entityBuilder.property("data", 9).id(10, 1562773517603547615L);
        entityBuilder.property("signature", 9).id(11, 6827112593314317729L);
        entityBuilder.entityDone();
    }

    /**
     * Defines the UserEntity model
     */
    private static void defineUserEntity(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entityBuilder = builder.entity("UserEntity");
        entityBuilder.id(4, 4704454102929910151L).lastPropertyId(20, 4700569322797254971L);
        entityBuilder.property("id", 6).id(1, 6467422011929190219L).flags(1);
        // userId is declared second but has property id 20, the value in lastPropertyId.
        // Declaration order follows the UserEntityInfo ordinals, while property ids need not.
        entityBuilder.property("userId", 6).id(20, 4700569322797254971L);
        entityBuilder.property("username", 9).id(2, 874078424631639343L);
        entityBuilder.property("email", 9).id(3, 944510735324888007L);
        entityBuilder.property("displayName", 9).id(4, 6671739823417922043L);
        entityBuilder.property("avatar", 9).id(5, 6683467806601600139L);
        entityBuilder.property("phone", 9).id(6, 1252481624199120274L);
        entityBuilder.property("fullname", 9).id(7, 3461841306580521202L);
        entityBuilder.property("birthday", 9).id(8, 1315064425613768564L);
        entityBuilder.property("gender", 5).id(9, 3201801161910479855L).flags(2);
        entityBuilder.property("genderText", 9).id(10, 6923410255905188640L);
        entityBuilder.property("address", 9).id(11, 4253949822509278559L);
        entityBuilder.property("idNo", 9).id(12, 4443642113079588600L);
        entityBuilder.property("idDate", 9).id(13, 1406978637916969588L);
        entityBuilder.property("idAddress", 9).id(14, 4354282167611322265L);
        entityBuilder.property("country", 9).id(15, 2332184063277023860L);
        entityBuilder.property("province", 9).id(16, 3377688346934041223L);
        entityBuilder.property("emailVerified", 1).id(17, 6631963146697422602L).flags(2);
        entityBuilder.property("phoneVerified", 1).id(18, 5680192526316507009L).flags(2);
        entityBuilder.property("idVerified", 1).id(19, 1890234156717079432L).flags(2);
        entityBuilder.entityDone();
    }
}
