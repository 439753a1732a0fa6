// Stand-in for Play Billing 3.0.x (not served): see BillingClient.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A token never set builds here with null; Play Billing's build() throws instead.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
