/*
 * Implements LocalDataSource on an ObjectBox store, with one box each for authentication,
 * purchases, the user and the config. OegSdk.context is read at construction and again when the
 * store is first built, since the store and its boxes are created lazily on first use. User and
 * config are kept as single records by clearing their box before each put. Authentication and
 * purchase records accumulate, and purchases are looked up by sku.
 */
package vn.ellato.sdk.data.local

import android.content.SharedPreferences
import app.prefs.PreferenceStore
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.query
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.data.local.entity.AuthenticationEntity
import vn.ellato.sdk.data.local.entity.ConfigEntity
import vn.ellato.sdk.data.local.entity.EntityStoreFactory
import vn.ellato.sdk.data.local.entity.PurchaseEntity
import vn.ellato.sdk.data.local.entity.PurchaseEntityInfo
import vn.ellato.sdk.data.local.entity.UserEntity

internal class LocalDataStore : PreferenceStore(OegSdk.context), LocalDataSource {
    private val sharedPreferences: SharedPreferences by lazy { getDefaultPreferences() }
    private val boxStore: BoxStore by lazy {
        EntityStoreFactory
            .createStoreBuilder()
            .androidContext(OegSdk.context)
            .build()
    }
    private val authenticationBox: Box<AuthenticationEntity> by lazy {
        boxStore.boxFor(AuthenticationEntity::class.java)
    }
    private val purchaseBox: Box<PurchaseEntity> by lazy {
        boxStore.boxFor(PurchaseEntity::class.java)
    }
    private val userBox: Box<UserEntity> by lazy {
        boxStore.boxFor(UserEntity::class.java)
    }
    private val configBox: Box<ConfigEntity> by lazy {
        boxStore.boxFor(ConfigEntity::class.java)
    }

    override fun saveAuthentication(authentication: AuthenticationEntity) {
        authenticationBox.put(authentication)
    }

    override fun getAuthentication(): AuthenticationEntity? {
        // Returns the first stored record, or null when the box is empty. Because saving never
        // clears this box, several records may be present.
        return if (authenticationBox.isEmpty) null else authenticationBox.all.first()
    }

    override fun clearAll() {
        // Removes only authentication records; purchase, user and config boxes are left untouched.
        authenticationBox.removeAll()
    }

    override fun savePurchase(purchase: PurchaseEntity) {
        purchaseBox.put(purchase)
    }

    override fun getPurchase(sku: String): PurchaseEntity? {
        return purchaseBox.query {
            // Matches the sku exactly and returns the first matching purchase, or null when none
            // matches.
            apply(PurchaseEntityInfo.sku.equal(sku))
        }.findFirst()
    }

    override fun deletePurchase(sku: String) {
        // Does nothing when no purchase has this sku. Otherwise only the first match is removed,
        // so duplicates with the same sku remain.
        getPurchase(sku)?.let {
            purchaseBox.remove(it)
        }
    }

    override fun saveUser(userEntity: UserEntity) {
        userBox.removeAll()
        // Clearing the box first means getUser always sees just this entity.
        userBox.put(userEntity)
    }

    override fun getUser(): UserEntity? {
        return if (userBox.isEmpty) null else userBox.all.first()
    }

    override fun saveConfig(configEntity: ConfigEntity) {
        configBox.removeAll()
        configBox.put(configEntity)
    }

    override fun getConfig(): ConfigEntity? {
        return configBox.query().build().findFirst()
    }
}
