// Stand-in for Play Billing 3.0.x (not served): see BillingClient.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> skuDetails);
}
