/*
 * Stand-in for Google Play Billing (billing service, not reachable here): callback interface.
 */
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
