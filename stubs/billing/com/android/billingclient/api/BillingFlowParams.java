// Stand-in for Play Billing 3.0.x (not served): see BillingClient. PurchaseManager sets the fields itself (R8 inlined
// BillingFlowParams.Builder.build() into it), under the names R8 gave them; g holds the SKU to buy.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a, h;
    public String b, c, d, e;
    public int f;
    public ArrayList<SkuDetails> g;
}
