// Stand-in for Play Billing 3.0.x (not served): see BillingClient. b() and c() are the names R8 gave the type and
// package-name accessors that PurchaseManager calls (its inlined BillingFlowParams.Builder checks).
package com.android.billingclient.api;

public class SkuDetails {
    final String sku, type, price, title;

    SkuDetails(String sku, String type, String price, String title) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String b() {
        return type;
    }

    /** The package name Play tells with the details (none here). */
    public String c() {
        return "";
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + price;
    }
}
