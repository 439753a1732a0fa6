// Stand-in for Play Billing 3.0.x (not served): see BillingClient. The app's Java reads the fields under the names R8
// gave them when it inlined the getters (a = response code, b = debug message).
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b;

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
