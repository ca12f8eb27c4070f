/*
 * Stand-in for Google Play Billing (billing service, not reachable here): callback interface.
 */
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
