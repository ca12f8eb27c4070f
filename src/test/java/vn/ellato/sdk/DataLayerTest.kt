/*
 * Exercises the data layer without any screen: the local store's authentication, user and config
 * slots, the purchase interactor's storage by SKU, and the remote product lookup. Each test starts
 * from SdkTestSupport.freshSdk, so no state carries over from another test.
 */
package vn.ellato.sdk

import app.interactor.AppConstants
import app.provider.DataSources
import domain.model.PurchaseRecord
import domain.model.PurchaseStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.ellato.sdk.data.local.entity.AuthenticationEntity
import vn.ellato.sdk.data.local.entity.ConfigEntity
import vn.ellato.sdk.data.local.entity.UserEntity

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @Test
    fun theStoreKeepsOneSessionUserAndConfigAndPurchasesBySku() {
        SdkTestSupport.freshSdk()
        val store = DataSources.localDataSource
        store.saveAuthentication(AuthenticationEntity(apiToken = "t", uuid = "u", username = "linh", provider = "google"))
        assertEquals("t", store.authentication!!.apiToken)
        store.clearAll()
        assertNull(store.authentication)

        // The store keeps one user. Saving user 2 after user 1 replaces it outright, so the
        // emailVerified set on user 1 does not carry over and reads back null.
        store.saveUser(UserEntity(userId = 1, username = "a", emailVerified = true))
        store.saveUser(UserEntity(userId = 2, username = "b"))
        assertEquals(2L, store.user!!.userId)
        assertNull(store.user!!.emailVerified)

        // Config fields left out of the constructor read back null rather than a default, as
        // loginVisibilityGg shows.
        store.saveConfig(ConfigEntity(fullFormMerge = true, loginVisibilityFb = false))
        assertEquals(false, store.config!!.loginVisibilityFb)
        assertNull(store.config!!.loginVisibilityGg)

        val purchases = AppConstants.purchaseInteractor
        // The record's first field, gem_5, is the key that findStoredPurchase and
        // removeStoredPurchase look up.
        purchases.storePurchase(PurchaseRecord("gem_5", "GPA.1", "pkg", 7L, PurchaseStatus.PURCHASED, "", "tok", false, "{}", "sig"))
        val found = purchases.findStoredPurchase("gem_5")!!
        assertEquals("tok", found.token)
        assertEquals(PurchaseStatus.PURCHASED, found.state)
        purchases.removeStoredPurchase("gem_5")
        assertNull(purchases.findStoredPurchase("gem_5"))
    }

    @Test
    fun theRemoteAnswersAndItsErrorBodiesAreParsed() {
        val backend = SdkTestSupport.freshSdk()
        backend.addProduct("gem_100", "store.gem_100")
        val products = AppConstants.purchaseInteractor
        assertEquals("store.gem_100", runBlocking { products.getStoreProductId("gem_100") }!!.data())
        // An unknown SKU comes back as a failed WorkResult carrying code 1000 and the backend's
        // message, not as null or a thrown exception.
        val missing = runBlocking { products.getStoreProductId("gem_999") }!!
        assertEquals(1000, missing.error()!!.code)
        assertEquals("No product gem_999", missing.error()!!.message)
    }
}
