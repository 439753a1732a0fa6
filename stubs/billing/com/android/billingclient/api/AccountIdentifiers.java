// Stand-in for Play Billing 3.0.x (not served): see BillingClient.
package com.android.billingclient.api;

public class AccountIdentifiers {
    final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
