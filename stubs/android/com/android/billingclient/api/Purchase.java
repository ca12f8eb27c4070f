/*
 * Stand-in for Google Play Billing (billing service, not reachable here): one purchase of a
 * product by the device's Play account.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId;
    private final String orderId;
    private final String packageName;
    private final long purchaseTime;
    private final String purchaseToken;

    Purchase(String productId, String orderId, String packageName, long purchaseTime, String purchaseToken) {
        this.productId = productId;
        this.orderId = orderId;
        this.packageName = packageName;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public String getOrderId() { return orderId; }

    public String getPackageName() { return packageName; }

    public long getPurchaseTime() { return purchaseTime; }

    /**
     * Always PURCHASED in this stub, so no purchase is ever PENDING as it can be on Play.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public String getDeveloperPayload() { return ""; }

    public String getPurchaseToken() { return purchaseToken; }

    /**
     * Empty here, while Play supplies a signature over the original JSON, so checking it against
     * the app's key fails.
     */
    public String getSignature() { return ""; }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\""
                + productId + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseState\":0,\"purchaseToken\":\""
                + purchaseToken + "\"}";
    }

    @Override
    public String toString() { return "Purchase. Json: " + getOriginalJson(); }
}
