/*
 * Runs the purchase flow of IabActivity against the backend and a BillingClient whose static
 * userPays flag decides whether the user pays. Each test starts with a fresh SDK and an account,
 * linh. The teardown removes any purchase stored under gem_100 so it cannot reach the next test.
 * Cases cover a player with no session, an unpaid flow, a paid purchase the server accepts, a
 * rejected one that stays stored until a later try consumes it, and a guest who must register
 * before paying.
 */
package vn.ellato.sdk

import android.app.AlertDialog
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import app.interactor.AppConstants
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import domain.repository.PurchaseRepository
import example.Host.idleUntil
import example.Host.startedActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import vn.ellato.sdk.domain.pojo.GameData
import vn.ellato.sdk.domain.pojo.PurchaseInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.MergeAccountDialogFragment
import vn.ellato.sdk.ui.iap.IabActivity
import vn.ellato.sdk.ui.iap.IabCallBack

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private lateinit var backend: BackendServer
    private val results = mutableListOf<WorkResult<PurchaseInfo>>()
    /**
     * A getter, so it reads the purchase interactor that freshSdk installs.
     */
    private val purchases: PurchaseRepository get() = AppConstants.purchaseInteractor

    @Before
    fun setUp() {
        backend = SdkTestSupport.freshSdk()
        backend.addAccount("linh", "pass-1")
    }

    @After
    fun tearDown() {
        purchases.removeStoredPurchase("gem_100")
    }

    /**
     * Signs in through the interactor without the login screen. runBlocking waits until the
     * session is stored.
     */
    private fun logIn() = runBlocking { AppConstants.authInteractor.login("linh", "pass-1", null) }

    private fun pay(): IabActivity {
        // The GameData values travel with the purchase, and the test later finds hero-7 in what
        // the backend accepted.
        OegSdk.showPayment(GameData("server-1", "hero-7"), object : IabCallBack {
            override fun onIabResult(iabResult: WorkResult<PurchaseInfo>) {
                results.add(iabResult)
            }
        }, "gem_100")
        return startedActivity(IabActivity::class.java)
    }

    @Test
    fun aPlayerWhoIsNotSignedInGets401() {
        OegSdk.showPayment(GameData(), object : IabCallBack {
            override fun onIabResult(iabResult: WorkResult<PurchaseInfo>) {
                results.add(iabResult)
            }
        }, "gem_100")
        // Without a session, showPayment answers the callback at once with 401, and no activity is
        // awaited.
        assertEquals(401, results.single().error()!!.code)
    }

    @Test
    fun anUnpaidFlowClosesTheScreenAndStoresNothing() {
        // Maps the SKU to a store product id, which is the same string here.
        backend.addProduct("gem_100", "gem_100")
        logIn()
        val activity = pay()
        idleUntil { activity.isFinishing }
        assertNull(purchases.findStoredPurchase("gem_100"))
        // Without a payment, the activity finishes with no callback, no stored purchase and
        // nothing accepted by the backend.
        assertTrue(backend.acceptedPurchases().isEmpty())
        assertTrue(results.isEmpty())
    }

    @Test
    fun aPaidPurchaseIsAcceptedConsumedAndReported() {
        backend.addProduct("gem_100", "gem_100")
        logIn()
        BillingClient.userPays = true
        val activity = pay()
        idleUntil { results.isNotEmpty() }
        val purchase = results[0].data()!!
        assertEquals("gem_100", purchase.productId)
        // single() also shows the purchase was accepted exactly once.
        val accepted = backend.acceptedPurchases().single()
        assertEquals(purchase.purchaseToken, accepted.purchaseToken)
        assertTrue(accepted.gameData.contains("hero-7"))
        // Once the server accepts the purchase, its stored copy is gone.
        assertNull(purchases.findStoredPurchase("gem_100"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRejectedPurchaseStaysStoredAndAnAlreadyDeliveredOneIsStillConsumed() {
        // No product is added yet, so the server rejects the purchase with 1000 and it stays
        // stored for a later try.
        logIn()
        BillingClient.userPays = true
        pay()
        idleUntil { results.isNotEmpty() }
        assertEquals(1000, results[0].error()!!.code)
        val stored = purchases.findStoredPurchase("gem_100")
        assertNotNull(stored)

        // The server delivered it meanwhile, so the next try answers 409 and still consumes it.
        backend.addProduct("gem_100", "gem_100")
        // Rebuilds a PurchaseInfo from the stored record's order id, time and token under SKU
        // gem_100, with the other fields empty or zero.
        val info = PurchaseInfo(stored!!.orderId, "", "gem_100", stored.time, 0, stored.token, "")
        val first = runBlocking { purchases.verifyPurchase("", GameData(), info) }!!
        assertTrue(first.isSuccess())
        // Verifying the same purchase a second time answers 409.
        assertEquals(409, runBlocking { purchases.verifyPurchase("", GameData(), info) }!!.error()!!.code)
        // The retry pays nothing new, yet the activity finishes and the stored purchase is
        // cleared, since the server already has it.
        BillingClient.userPays = false
        val retry = pay()
        idleUntil { retry.isFinishing }
        assertNull(purchases.findStoredPurchase("gem_100"))
    }

    @Test
    fun aGuestRegistersTheAccountThenPays() {
        backend.addProduct("gem_100", "gem_100")
        // playNow gives a guest session. Paying as a guest first shows a dialog, and its positive
        // button opens MergeAccountDialogFragment.
        runBlocking { AppConstants.authInteractor.playNow(null) }
        BillingClient.userPays = true
        val activity = pay()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The test waits until the merge form's view exists before filling it.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MergeAccountDialogFragment && it.view != null } }
        val form = activity.supportFragmentManager.fragments.first { it is MergeAccountDialogFragment }.requireView()
        form.findViewById<EditText>(R.id.et_account).setText("hoa")
        form.findViewById<EditText>(R.id.et_password).setText("pass-3")
        form.findViewById<EditText>(R.id.et_confirm_password).setText("pass-3")
        form.findViewById<CheckBox>(R.id.cb_term_of_service).isChecked = true
        form.findViewById<Button>(R.id.bt_register).performClick()
        // The test waits for both the new account on the backend and the next dialog. Confirming
        // that dialog lets the payment go on.
        idleUntil { backend.findAccount("hoa") != null && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { results.isNotEmpty() }
        assertEquals("gem_100", results[0].data()!!.productId)
        // After the merge, the session belongs to hoa.
        assertEquals("hoa", OegSdk.getAuthenticationInfo()!!.username)
    }
}
