/*
 * Stand-in for Google Play Billing (billing service, not reachable here): callback interface.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
