/*
 * Shows the details of one vendor and lets the user switch it on or off. onCreate takes the vendor
 * id, its initial enabled state and the accepted purpose ids from intent extras. It looks the id
 * up first among the store's vendors, then among its fake vendors, and closes the screen if the id
 * is absent or not found. It then fills the labels and switch, a purposes list and a features list
 * both filtered to this vendor, and a WebView showing the vendor's policy page. onBackPressed
 * returns the vendor id and the switch's current state as RESULT_OK, under the keys the vendor
 * list screen reads in onActivityResult.
 */
package com.lanrovo.cmp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import consent.sdk.core.LayoutIds;
import consent.sdk.core.ViewIds;
import consent.sdk.core.adapters.FeaturesAdapter;
import consent.sdk.core.adapters.PurposesAdapter;
import consent.sdk.core.listeners.FeatureItemListener;
import consent.sdk.core.listeners.PurposeItemListener;
import consent.sdk.core.model.Feature;
import consent.sdk.core.model.Purpose;
import consent.sdk.core.model.Vendor;
import consent.sdk.core.store.ConsentStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorDetailActivity extends Activity {

    /**
     * Set only by the lookup in onCreate; onBackPressed and the rest of onCreate depend on it
     * being non-null.
     */
    public Vendor vendor;
    public Switch enabledSwitch;
    public boolean initiallyEnabled;
    /**
     * Null when the purposes extra is absent; it is passed to the purposes adapter as is.
     */
    public List<Integer> purposeIds;

    /**
     * super is not called; the result is set first and finish() closes the screen, so the result
     * reaches the caller.
     */
    @Override
    public void onBackPressed() {

        Intent data = new Intent();
        data.putExtra("vendor_detail_id_result", vendor.id);
        data.putExtra("vendor_detail_enabled_result", enabledSwitch.isChecked());
        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_vendor_detail);

        // Starts true and is cleared only once a usable id extra is present; a failed lookup sets
        // it back to true.
        boolean shouldFinish = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 is the "missing" marker, so a vendor whose real id is -1 can never be shown here.
            int extra = bundle.getInt("vendor_detail_id_extra", -1);
            if (extra != -1) {
                shouldFinish = false;

                // getBoolean returns false when the extra is absent, so the switch then starts
                // off.
                initiallyEnabled = bundle.getBoolean("vendor_detail_enabled_extra");
                purposeIds = bundle.getIntegerArrayList("consent_settings_purposes_extra");

                try {
                    boolean exit = true;
                    // extra is autoboxed for equals, so the match depends on the vendor id's boxed
                    // type holding the same value.
                    List<Vendor> vendors = ConsentStore.getInstance(this).getVendors();
                    for (int i = 0; i < vendors.size(); i++)
                        if (vendors.get(i).id.equals(extra)) {
                            vendor = vendors.get(i);
                            exit = false;
                            break;
                        }

                    // Fake vendors are searched only when no regular vendor matched, so on a
                    // duplicate id the regular vendor wins.
                    if (exit) {
                        List<Vendor> fakeVendors = ConsentStore.getInstance(this).getFakeVendors();
                        for (int i = 0; i < fakeVendors.size(); i++)
                            if (fakeVendors.get(i).id.equals(extra)) {
                                vendor = fakeVendors.get(i);
                                exit = false;
                                break;
                            }
                    }

                    // vendor found in neither list: nothing is shown
                    if (exit)
                        shouldFinish = true;
                } catch (Exception ignored) {
                    // Any store failure closes the screen rather than showing a partial vendor.
                    shouldFinish = true;
                }
            }
        }

        if (shouldFinish) {
            finish();
            return;
        }

        // If either label lookup fails, both titles keep their layout text, because the exception
        // skips both setText calls.
        if (getIntent().getExtras() != null) {
            TextView purposesTitle, featuresTitle;

            ConsentStore store = ConsentStore.getInstance(this);
            try {
                String purposesLabel = (String) store.getValue("VendorDetailPurposes");
                String featuresLabel = (String) store.getValue("VendorDetailFeatures");

                purposesTitle = findViewById(ViewIds.vendor_detail_purposes_title);
                featuresTitle = findViewById(ViewIds.vendor_detail_features_title);
                purposesTitle.setText(purposesLabel);
                featuresTitle.setText(featuresLabel);

            } catch (Exception ignored) {
            }
        }


        enabledSwitch = findViewById(ViewIds.vendor_detail_enabled);
        enabledSwitch.setChecked(initiallyEnabled);

        TextView vendorTitle = findViewById(ViewIds.vendor_detail_title);
        vendorTitle.setText(vendor.name);

        RecyclerView purposes = findViewById(ViewIds.vendor_detail_purposes);
        purposes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each label falls back to "" when its lookup fails, so the adapters always receive
        // non-null strings.
        String accepted = "";
        String denied = "";
        String empty = "";
        try {
            accepted = (String) ConsentStore.getInstance(this).getValue("VendorPurposeAccepted");
        } catch (Exception ignored) {
        }
        try {
            denied = (String) ConsentStore.getInstance(this).getValue("VendorPurposeDenied");
        } catch (Exception ignored) {
        }
        try {
            empty = (String) ConsentStore.getInstance(this).getValue("VendorEmptyFields");
        } catch (Exception ignored) {
        }

        // Keeps the store's purposes whose id is in vendor.purposeIds, in store order. For
        // example, store ids 1,2,3,4 and vendor ids [4,2] give purposes 2 then 4. On any exception
        // the adapter receives null.
        List<Purpose> allPurposes;
        try {
            allPurposes = ConsentStore.getInstance(this).getPurposes();
            List<Purpose> activityPurposes = new ArrayList<>();
            for (int i = 0; i < allPurposes.size(); i++)
                if (vendor.purposeIds.contains(allPurposes.get(i).id))
                    activityPurposes.add(allPurposes.get(i));
            allPurposes = activityPurposes;
        } catch (Exception ignored) {
            allPurposes = null;
        }
        purposes.setAdapter(new PurposesAdapter(accepted, denied, empty, allPurposes, purposeIds, new PurposeItemListener(this)));


        RecyclerView features = findViewById(ViewIds.vendor_detail_features);
        features.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Builds a Feature from each entry of the vendor list's "features" array, then keeps those
        // whose id is in vendor.featureIds. Any failure outside the language lookup leaves the
        // adapter with null.
        List<Feature> activityFeatures;
        try {
            ConsentStore s = ConsentStore.getInstance(this);
            JSONObject vendorList = s.getVendorListJson();

            JSONArray languageFeatures;
            try {
                // Missing language data is not fatal: features are then built with a null language
                // array.
                languageFeatures = s.getLanguageJson().getJSONArray("features");
            } catch (Exception ignored) {
                languageFeatures = null;
            }

            JSONArray features_array = vendorList.getJSONArray("features");
            List<Feature> featureList = new ArrayList<>();
            for (int i = 0; i < features_array.length(); i++) {
                JSONObject feature = features_array.getJSONObject(i);
                featureList.add(new Feature(feature, languageFeatures));
            }

            activityFeatures = new ArrayList<>();
            for (int i = 0; i < featureList.size(); i++)
                if (vendor.featureIds.contains(featureList.get(i).id))
                    activityFeatures.add(featureList.get(i));

        } catch (Exception ignored) {
            activityFeatures = null;
        }

        features.setAdapter(new FeaturesAdapter(empty, activityFeatures, new FeatureItemListener(this)));

        WebView wb = findViewById(ViewIds.vendor_detail_policy);
        View progessIV = findViewById(ViewIds.vendor_detail_policy_progress);
        // The progress view is hidden and the WebView made visible only after the page finishes
        // loading.
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progessIV.setVisibility(View.GONE);
                wb.setVisibility(View.VISIBLE);
            }
        });
        // The policy URL is loaded after the client is set, so the finish callback also fires for
        // this first load.
        wb.loadUrl(vendor.policyUrl);
    }
}
