/*
 * Stand-in for Google Play Billing (billing service, not reachable here): callback interface.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
