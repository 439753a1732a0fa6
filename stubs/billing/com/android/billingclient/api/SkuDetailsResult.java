// Stand-in for billing-ktx 3.0.x (not served; its data class SkuDetailsResult): see BillingClient.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsResult {
    final BillingResult billingResult;
    final List<SkuDetails> skuDetailsList;

    public SkuDetailsResult(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }
}
