/*
 * Stand-in for Google Play Billing's BillingClient (billing service, not reachable here). The
 * device's Play account is kept in this process: every in-app product the game asks for exists,
 * a billing flow ends unpaid (USER_CANCELED) unless userPays is set, which only test code does, and
 * a paid purchase stays owned until it is consumed. Callbacks arrive on the main thread, as Play
 * delivers them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Whether the user completes payment in the billing flow; only tests set it. */
    public static volatile boolean userPays = false;

    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static int orderNumber = 0;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (listener == null || pendingPurchasesParams == null) {
                throw new IllegalArgumentException("A listener and pending purchases are required");
            }
            return new BillingClient(context, listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            // Any non-empty in-app id gets details and subscriptions never do, unlike Play, which
            // returns only products set up for the app.
            if (ProductType.INAPP.equals(product.productType) && product.productId != null && !product.productId.isEmpty()) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        BillingResult result = connected ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        main.post(() -> responseListener.onProductDetailsResponse(result, connected ? details : new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected || params.productDetailsParamsList.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Nothing to buy");
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        synchronized (ownedPurchases) {
            for (Purchase owned : ownedPurchases) {
                if (owned.getProducts().contains(productId)) {
                    main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned"), null));
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        // No purchase screen is shown: userPays alone decides the outcome, where Play waits for
        // the user's choice.
        if (!userPays) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            return result(BillingResponseCode.OK, "");
        }
        Purchase purchase;
        synchronized (ownedPurchases) {
            orderNumber++;
            // Order ids count up from 1 within the process, and the token is a random UUID rather
            // than one issued by Play.
            purchase = new Purchase(productId, "GPA.0000-0000-0000-" + orderNumber, activity.getPackageName(),
                    System.currentTimeMillis(), UUID.randomUUID().toString());
            ownedPurchases.add(purchase);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean removed;
        synchronized (ownedPurchases) {
            removed = ownedPurchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        BillingResult result = removed ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (ownedPurchases) {
            // Subscriptions are never reported as owned in this stub, since only in-app purchases
            // are kept.
            purchases = ProductType.INAPP.equals(params.productType) ? new ArrayList<>(ownedPurchases) : new ArrayList<>();
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }
}
