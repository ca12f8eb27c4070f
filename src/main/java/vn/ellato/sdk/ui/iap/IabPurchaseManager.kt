/*
 * Runs one Google Play in-app purchase for the game, from the billing connection through server
 * verification to consumption. When onViewReady finds stored authentication info, it connects a
 * BillingClient, reads the selected product id from the IapView and queries that product's
 * details. It then either resends a purchase that PurchaseInteractor still holds or launches the
 * Play billing flow. Play reports the outcome to onPurchasesUpdated, where a purchased item is
 * stored locally, sent to the server with gameData and iabRequestInfo, and consumed only after the
 * server accepts it. The billingClient, iabRequestInfo and productDetails fields carry state
 * between these asynchronous steps, so each must be set before the next callback reads it.
 */
package vn.ellato.sdk.ui.iap

import android.app.Activity
import android.content.Intent
import app.interactor.AppConstants
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import domain.model.PurchaseRecord
import domain.model.PurchaseStateFactory
import domain.model.PurchaseStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.interactor.internal.PurchaseInteractor
import vn.ellato.sdk.domain.pojo.GameData
import vn.ellato.sdk.ui.base.BasePresenter

class IabPurchaseManager: BasePresenter<IapView>(), IapPresenter, PurchasesUpdatedListener {

    /**
     * Created in startBillingConnection with this class as the purchases listener, and reused for
     * querying, launching, consuming and ending the connection.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Set in requestIabInfo before the details query, and later read by launchPurchase and sent to
     * the server with each purchase.
     */
    internal lateinit var iabRequestInfo: IabRequestInfo
    internal lateinit var gameData: GameData
    /**
     * The details entry whose id matches the requested product; it stays null when the query
     * returns no match, which sends launchPurchase to its unknown-error branch.
     */
    private var productDetails: ProductDetails? = null
    /**
     * Holds the last purchase passed to handlePurchase.
     */
    private var purchase: Purchase? = null

    /**
     * Billing results arrive through onPurchasesUpdated, not through an activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    internal fun requestIabInfo() {
        val productId = (view as IapView).getSelectedProductId()
        launch {
            iabRequestInfo = IabRequestInfo(productId)
            queryProductDetails(iabRequestInfo.productId)
        }
    }

    override fun onViewReady() {
        super<BasePresenter>.onViewReady()
        // gameData is captured here because sendIabInfoToServer needs it later, after the view
        // calls have finished.
        gameData = (view as IapView).getGameData()
        if ((AppConstants.authInteractor as AuthenticationInteractor).getAuthenticationInfo() == null) {
            (view as IapView).showError((view as IapView).getLocalizedString(R.string.iab_webview_not_login_error))
        } else {
            startBillingConnection()
        }
    }

    override fun onDestroy() {
        billingClient.endConnection()
        OegSdk.iabCallBack = null
        super.onDestroy()
    }

    private fun startBillingConnection() {
        billingClient = BillingClient.newBuilder(this.view as Activity)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        // The connection is asynchronous, and no product query may run until setup reports OK.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    requestIabInfo()
                } else {
                    handleIabFailure(billingResult.responseCode, billingResult.debugMessage)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Queries a single INAPP product by id, then hands off to startPurchaseFlow on success or
     * shows a details error on the main thread.
     */
    internal fun queryProductDetails(productId: String) {
        timber.log.Timber.tag("IAP").d("queryProductDetailsAsync" + "queryProductDetails for $productId")
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        ).build()

        billingClient.queryProductDetailsAsync(
            params
        ) { billingResult, productDetailsList ->
            timber.log.Timber.tag("IAP").d("queryProductDetailsAsync $billingResult with $productDetailsList")

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                // A non-empty list can still lack the id, in which case productDetails becomes
                // null.
                productDetails = productDetailsList.find { it.productId == productId }
                startPurchaseFlow()
            } else {
                launch(Dispatchers.Main) {
                    (view as IapView).showError((view as IapView).getLocalizedString(
                        R.string.iab_get_details_error))
                }
            }
        }

    }

    private fun startPurchaseFlow() {
        if ((AppConstants.authInteractor as AuthenticationInteractor).isPlayNowSession()) {
            // A Play Now guest is asked to register the account before paying.
            launch(Dispatchers.Main) {
                showMergeAccountPromptLambda(this@IabPurchaseManager)
            }
            return
        }

        launchPurchase()
    }

    /**
     * Only the PURCHASED state goes on to the server, so a pending purchase is recorded in the
     * field and nothing else happens.
     */
    private fun handlePurchase(purchase: Purchase) {
        timber.log.Timber.tag("IAP").i("handlePurchase for $purchase")
        this.purchase = purchase

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // A missing product or order id becomes an empty string, and autoRenewing is always
            // false for these one-time products.
            val savedPurchase = PurchaseRecord(purchase.products.firstOrNull() ?: "", purchase.orderId ?: "",
                purchase.packageName,
                purchase.purchaseTime, PurchaseStatus.PURCHASED, purchase.developerPayload, purchase.purchaseToken, false, purchase.originalJson, purchase.signature ?: ""
            )

            // The local record is kept until consumption succeeds, so launchPurchase can resend a
            // purchase the server has not yet confirmed.
            timber.log.Timber.tag("IAP").i("savePurchasedProduct for $savedPurchase")
            (AppConstants.purchaseInteractor as PurchaseInteractor).storePurchase(savedPurchase)

            sendIabInfoToServer(savedPurchase)
            // The event is logged as soon as the purchase is sent, without waiting for the server
            // response.
            logPurchaseEvent(savedPurchase)
        }
    }

    private fun logPurchaseEvent(savedPurchase: PurchaseRecord) {
            val eventValues: MutableMap<String, Any> = LinkedHashMap()
            // Revenue is always logged as 0 in USD, with the product id as the content id.
            eventValues[AFInAppEventParameterName.REVENUE] = 0
            eventValues[AFInAppEventParameterName.CONTENT_TYPE] = "iap"
            eventValues[AFInAppEventParameterName.CONTENT_ID] = savedPurchase.sku
            eventValues[AFInAppEventParameterName.CURRENCY] = "USD"
            OegSdk.logEvent(AFInAppEventType.PURCHASE,
                eventValues as LinkedHashMap<String, Any>)
    }

    /**
     * Consumes the purchase token so the item can be bought again, then deletes its local record.
     */
    internal fun consumePurchasedItem(
        savedPurchase: PurchaseRecord,
        continuePurchase: Boolean = false
    ) {

        timber.log.Timber.tag("IAP").i("consumePurchasedItem $savedPurchase continuePurchase: $continuePurchase")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(savedPurchase.token).build()
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            timber.log.Timber.tag("IAP").i("consumeAsync $billingResult")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                timber.log.Timber.tag("IAP").i("deletePurchasedProduct ${savedPurchase.sku}")
                (AppConstants.purchaseInteractor as PurchaseInteractor).removeStoredPurchase(savedPurchase.sku)

                // With no game callback registered, a consumed purchase is reported to the user as
                // a verification error.
                if (OegSdk.iabCallBack != null) {
                    if (continuePurchase) {
                        timber.log.Timber.tag("IAP").i("continuePurchase processPurchaseItem")
                        // The local record is gone by now, so this second launchPurchase call
                        // launches the billing flow for the product the user picked.
                        launchPurchase()
                    } else {
                        timber.log.Timber.tag("IAP").i("consumeAsync succeed for $savedPurchase")
                        // View and callback calls are moved to the main thread because
                        // consumeAsync may call back on another thread.
                        launch(Dispatchers.Main) {
                            (view as IapView).hideLoadingView()
                            IabResultCoroutine(savedPurchase, this@IabPurchaseManager).runSuspend()
                        }
                    }
                } else {
                    launch(Dispatchers.Main) {
                        (view as IapView).showError((view as IapView).getLocalizedString(R.string.iab_verify_purchase_fail))
                    }
                }
            } else {
                // The local record stays in place when consumption fails, so the next launchPurchase
                // resends it.
                handleIabFailure(billingResult.responseCode)
            }
        }
    }

    /**
     * continuePurchase is true only when replaying a stored purchase, so that a new billing flow
     * follows a successful consume.
     */
    private fun sendIabInfoToServer(savedPurchase: PurchaseRecord, continuePurchase: Boolean = false) {
        timber.log.Timber.tag("IAP").i("sendIabInfoToServer $savedPurchase")
        // The network send runs on the IO dispatcher, and the launch below awaits it so that
        // consumption happens strictly after server success.
        val result = async(Dispatchers.IO) {
            VerifyPurchaseCoroutine(this@IabPurchaseManager, savedPurchase).runVerification()
        }

        // A server rejection skips consumption, which leaves the purchase owned in Play and still
        // stored locally.
        launch {
            completePurchaseLambda(this@IabPurchaseManager, result, savedPurchase, continuePurchase)
        }
    }

    /**
     * Reports a billing or server failure to the view and to OegSdk.iabCallBack, using the
     * supplied message when one exists.
     */
    internal fun handleIabFailure(responseCode: Int, resultError: String? = null) {
        timber.log.Timber.tag("IAP").i("consumeAsynconIabFail code $responseCode for $resultError")
        (view as IapView).hideLoadingView()
        // For example, responseCode 6 with a null or empty message produces the localized
        // iab_purchase_error text formatted with "6".
        val resultError = if (resultError.isNullOrEmpty()) (view as IapView).getLocalizedString(R.string.iab_purchase_error, responseCode.toString()) else resultError
        (view as IapView).showError(resultError)
        launch(Dispatchers.Main) {
            OegSdk.iabCallBack?.let { deliverIabResultLambda(responseCode, resultError) }
        }
    }

    /**
     * Chooses between resending a stored purchase for the requested product and starting a new
     * Play purchase.
     */
    override fun launchPurchase() {
        timber.log.Timber.tag("IAP").d("processPurchaseItem $iabRequestInfo")
        if (iabRequestInfo != null && iabRequestInfo.productId.isNotEmpty() && productDetails != null) {
            // Looks up a purchase for this product id that was stored earlier but never consumed.
            val localSavedPurchase = (AppConstants.purchaseInteractor as PurchaseInteractor).findStoredPurchase(iabRequestInfo.productId)
            if (localSavedPurchase != null) {
                // Rebuilds a PurchaseRecord from the stored record, mapping its state back through
                // PurchaseStatus.fromCode.
                val savedPurchase = PurchaseRecord(localSavedPurchase.sku, localSavedPurchase.orderId,
                    localSavedPurchase.packageName, localSavedPurchase.time,
                    PurchaseStateFactory.fromId(localSavedPurchase.state.code), localSavedPurchase.payload,
                    localSavedPurchase.token, localSavedPurchase.autoRenewing, localSavedPurchase.data,
                    localSavedPurchase.signature
                )
                timber.log.Timber.tag("IAP").d("send saved local purchase: $savedPurchase and then continue")
                sendIabInfoToServer(savedPurchase, continuePurchase = true)

            }
            else {
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails!!)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                timber.log.Timber.tag("IAP").d("launchBillingFlow")
                // The result of the flow is delivered to onPurchasesUpdated, not returned here.
                billingClient.launchBillingFlow(view as Activity, billingFlowParams)
            }
        } else {
            launch(Dispatchers.Main) {
                (view as IapView).showError((view as IapView).getLocalizedString(
                    R.string.iab_fail_unknown))
            }
        }
    }

    /**
     * Routes the billing result: success to handlePurchase, an already-owned item to a purchases
     * query, cancellation back to the web view, and every other code to handleIabFailure.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        timber.log.Timber.tag("IAP").i("onPurchasesUpdated: $billingResult with $purchases")
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            // Picks the purchase containing the queried product id; first throws
            // NoSuchElementException if none matches.
            val purchase = purchases.first { it.products.contains(productDetails?.productId)}
            handlePurchase(purchase)
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            timber.log.Timber.tag("IAP").i("onPurchasesUpdated: ITEM_ALREADY_OWNED for $purchases")
            // An already-owned item has not been consumed yet, so the owned INAPP purchases are
            // fetched and the matching one is verified and consumed.
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { queryResult, purchases ->
                timber.log.Timber.tag("IAP").i("queryPurchasesAsync: $queryResult for $purchases")
                if (queryResult.responseCode == BillingResponseCode.OK) {
                    val purchase = purchases.first { it.products.contains(productDetails?.productId)}
                    handlePurchase(purchase!!)
                }
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            timber.log.Timber.tag("IAP").i("onPurchasesUpdated: USER_CANCELED")
            // On cancellation the view goes back to its products instead of showing an error.
            launch(Dispatchers.Main) {
                (view as IapView).closeScreen()
            }
        } else {
            handleIabFailure(billingResult.responseCode, billingResult.debugMessage)
        }
    }
}
