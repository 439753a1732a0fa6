/*
 * Lists every vendor with its enabled state and returns the user's choice to the caller. onCreate
 * labels the header and the accept-all and reject-all buttons, and merges the regular and fake
 * enabled-id extras into the adapter's initial selection. It appends the fake vendors to the
 * regular vendor list and sorts the result by name when the store says so. A vendor_id_extra
 * string opens that vendor's detail screen straight away. openVendorDetail and onActivityResult
 * keep adapter.enabledVendorIds in step with the detail screen. onBackPressed splits that
 * selection back into regular and fake ids and returns both.
 */
package com.lanrovo.cmp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import consent.sdk.core.LayoutIds;
import consent.sdk.core.ViewIds;
import consent.sdk.core.adapters.VendorsAdapter;
import consent.sdk.core.listeners.AcceptAllClickListener;
import consent.sdk.core.listeners.RejectAllClickListener;
import consent.sdk.core.listeners.VendorItemListener;
import consent.sdk.core.model.Vendor;
import consent.sdk.core.store.ConsentStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VendorsActivity extends Activity {

    /**
     * Its enabledVendorIds is the shared selection: onActivityResult edits it, while
     * openVendorDetail and onBackPressed read it.
     */
    public VendorsAdapter adapter;
    /**
     * Holds only the fake vendors; containsVendor uses it to tell fake ids from regular ones.
     */
    public List<Vendor> vendors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_vendors);

        TextView title = findViewById(ViewIds.vendors_title);
        try {
            title.setText((CharSequence) ConsentStore.getInstance(this).getValue("VendorListHeaderTitle"));
        } catch (Exception ignored) {
        }

        TextView acceptAll = findViewById(ViewIds.vendors_accept_all);
        try {
            acceptAll.setText((CharSequence) ConsentStore.getInstance(this).getValue("ConsentManagementAcceptAllButtonTitle"));
        } catch (Exception ignored) {
        }
        acceptAll.setOnClickListener(new AcceptAllClickListener(this));

        TextView rejectAll = findViewById(ViewIds.vendors_reject_all);
        try {
            rejectAll.setText((CharSequence) ConsentStore.getInstance(this).getValue("ConsentManagementRejectAllButtonTitle"));
        } catch (Exception ignored) {
        }
        rejectAll.setOnClickListener(new RejectAllClickListener(this));

        List<Integer> list;
        // Enabled regular ids come from the extras, or an empty list when the key is absent.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("consent_settings_vendors_extra"))
            list = getIntent().getExtras().getIntegerArrayList("consent_settings_vendors_extra");
        else
            list = new ArrayList<>();

        List<Integer> fakeList;
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("consent_settings_fake_vendors_extra"))
            fakeList = getIntent().getExtras().getIntegerArrayList("consent_settings_fake_vendors_extra");
        else
            fakeList = new ArrayList<>();
        // Fake ids are appended to the regular ids, so the adapter gets one selection; e.g. [3,7]
        // and [900] give [3,7,900].
        if (fakeList != null && list != null)
            list.addAll(fakeList);

        try {
            // On failure the list is empty, so onBackPressed later returns every enabled id as
            // regular.
            vendors = ConsentStore.getInstance(this).getFakeVendors();
        } catch (Exception e) {
            vendors = new ArrayList<>();
        }

        List<Vendor> allVendors;
        try {
            // Without the regular vendor list there is nothing to show, so the screen closes.
            allVendors = ConsentStore.getInstance(this).getVendors();
        } catch (Exception e) {
            finish();
            return;
        }
        // Fake vendors come after regular ones, which is the order shown when sorting is off.
        allVendors.addAll(vendors);

        RecyclerView listView = findViewById(ViewIds.vendors_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        String enabled = "";
        String disabled = "";
        try {
            enabled = (String) ConsentStore.getInstance(this).getValue("VendorEnabled");
        } catch (Exception ignored) {
        }
        try {
            disabled = (String) ConsentStore.getInstance(this).getValue("VendorDisabled");
        } catch (Exception ignored) {
        }

        // The option must be stored as a boolean; a missing value or one of another type is
        // logged, and the list keeps its order.
        try {
            boolean sortedVendorList = (boolean) ConsentStore.getInstance(this).getValue("VendorListSorted");
            if (sortedVendorList)
                Collections.sort(allVendors, new VendorNameComparator());
        } catch (Exception e) {
            Log.d("VendorsActivityTAG", "vendor list will not be sorted, an error occurred while checking that option: " + e);
        }

        adapter = new VendorsAdapter(this, enabled, disabled, allVendors, new VendorItemListener(this), list);
        listView.setAdapter(adapter);


        // Runs after the adapter is set, because openVendorDetail reads adapter.enabledVendorIds.
        // The id arrives as a string, e.g. "12" → 12, and a non-numeric value is logged while the
        // list stays open.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String vendorId = getIntent().getExtras().getString("vendor_id_extra");
            if (vendorId != null) {
                try {
                    openVendorDetail(Integer.valueOf(vendorId));
                } catch (Exception e) {
                    Log.e("VendorsActivityTAG", "deep link error: " + e);
                }
            }
        }

    }

    /**
     * Static entry point that opens the detail screen for the given vendor id.
     */
    public static void showVendorDetail(VendorsActivity activity, Integer id) {
        activity.openVendorDetail(id);
    }

    /**
     * Passes the id, whether it is currently enabled, and this screen's purposes extra unchanged
     * (null if absent). Request code 300 is used, though onActivityResult does not check it.
     */
    public final void openVendorDetail(Integer id) {
        Intent intent = new Intent(this, VendorDetailActivity.class);
        intent.putExtra("vendor_detail_id_extra", id);
        intent.putExtra("vendor_detail_enabled_extra", adapter.enabledVendorIds.contains(id));
        if (getIntent() != null)
            intent.putIntegerArrayListExtra(
                    "consent_settings_purposes_extra",
                    getIntent().getIntegerArrayListExtra("consent_settings_purposes_extra"));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK reply with extras is applied. A missing id extra reads as 0.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getExtras().getBoolean("vendor_detail_enabled_result")) {
                Integer id = data.getExtras().getInt("vendor_detail_id_result");
                // The check keeps an id from appearing twice when the detail screen reports a
                // vendor that is already enabled.
                if (!adapter.enabledVendorIds.contains(id))
                    adapter.enabledVendorIds.add(id);
                adapter.notifyDataSetChanged();
            } else {
                // id is declared Integer, so remove(Object) deletes that value rather than the
                // element at that index; an id that is not present is ignored.
                Integer id = data.getExtras().getInt("vendor_detail_id_result");
                adapter.enabledVendorIds.remove(id);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Splits the selection with containsVendor. For example, enabled [3,900,7] with fake vendor
     * 900 returns regular [3,7] and fake [900]. With no fake vendors, the regular result is
     * enabledVendorIds itself cast to ArrayList, and the fake result is empty.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();

        List<Integer> finalList = adapter.enabledVendorIds;
        ArrayList<Integer> list;
        if (vendors != null && !vendors.isEmpty()) {
            list = new ArrayList<>();
            for (int i = 0; i < finalList.size(); i++)
                if (!containsVendor(finalList.get(i)))
                    list.add(finalList.get(i));
        } else
            list = (ArrayList<Integer>) finalList;

        data.putIntegerArrayListExtra("consent_settings_vendors_result", list);

        if (vendors != null && !vendors.isEmpty()) {
            list = new ArrayList<>();
            for (int i = 0; i < finalList.size(); i++)
                if (containsVendor(finalList.get(i)))
                    list.add(finalList.get(i));
        } else
            list = new ArrayList<>();

        data.putIntegerArrayListExtra("consent_settings_vendors_fake_result", list);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Linear search over the fake vendors; vendors must be non-null.
     */
    public final boolean containsVendor(Integer id) {
        for (int i = 0; i < vendors.size(); i++) {
            if (vendors.get(i).id.equals(id))
                return true;
        }
        return false;
    }

    /**
     * Sorts by lowercased name, so "alpha" comes before "Beta"; a vendor with a null name makes
     * the sort throw.
     */
    public class VendorNameComparator implements Comparator<Vendor> {
        @Override
        public int compare(Vendor o1, Vendor o2) {
            return o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
        }
    }
}
