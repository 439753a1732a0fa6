/*
 * Builds the consent screen as a FrameLayout: it inflates the layout, fills labels from
 * ConsentConfig, wires the buttons and a WebView JavaScript bridge named "consentManager", and
 * lists purposes in a RecyclerView through PurposeAdapter. The listener field is declared with an
 * empty interface, but every handler casts it to
 * ConsentToolLocationActivity.ConsentToolLocationActivityListener, so any other listener type
 * makes a click throw ClassCastException. Callers set the content and then call renderContent to
 * load HTML, and call bindPurposes before the save button is used so the allowed purpose lists
 * come from the adapter. The color setters take strings that Color.parseColor accepts.
 */
package com.lanrovo.cmp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovo.cmp.activities.ConsentToolLocationActivity;
import com.lanrovo.cmp.consent.consentUtils.Consent;

import e.f.b.c.g.g.k1;
import lib.consent.tool.Layouts;
import lib.consent.tool.RawFiles;
import lib.consent.tool.ViewIds;
import lib.consent.tool.adapter.PurposeAdapter;
import lib.consent.tool.config.ConsentConfig;
import lib.consent.tool.purpose.CustomPurpose;
import lib.consent.tool.purpose.IabPurpose;
import lib.consent.tool.store.ConsentStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConsentToolLocationLayout extends FrameLayout {

    /**
     * Has no methods; the handlers below reach the activity only by casting the listener to the
     * activity's listener type.
     */
    public interface ConsentToolLocationLayoutListener {

    }

    /**
     * While this is null, every button and JavaScript callback does nothing.
     */
    public @Nullable
    ConsentToolLocationLayout.ConsentToolLocationLayoutListener clickListener;

    public @Nullable
    TextView titleView;
    public @Nullable
    Button acceptButton;
    public @Nullable
    Button saveButton;
    public @Nullable
    Button refuseButton;
    public @Nullable
    TextView vendorListButton;
    public @Nullable
    TextView manageStoredDataButton;

    public @Nullable
    WebView contentView;

    public @Nullable
    LinearLayout contentContainer;

    public @Nullable
    RecyclerView purposeList;
    public @Nullable
    LinearLayout containerLayout;

    /**
     * Null until bindPurposes runs; each call replaces it along with its selections.
     */
    public PurposeAdapter adapter;

    /**
     * Read once in initView; if reading fails it stays null and renderContent returns without
     * loading anything.
     */
    public @Nullable
    String baseHtml;

    public @Nullable
    String content;


    /**
     * Every constructor calls initView, so all views and handlers are set up no matter how the
     * view is created.
     */
    public ConsentToolLocationLayout(Context context) {
        super(context);
        initView(context);
    }

    public ConsentToolLocationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConsentToolLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout, which is what lets the findViewById
        // calls below find the child views.
        inflate(context, Layouts.layout_consent_sp, this);

        try {
            // An IOException is only logged, which leaves baseHtml null.
            baseHtml = k1.c(context, RawFiles.sp_base_html);
        } catch (IOException e) {
            Log.e("SPConsentLayout", "init, error getting base html: " + e);
        }
        titleView = (TextView) findViewById(ViewIds.dialog_consent_title);
        containerLayout = (LinearLayout) findViewById(ViewIds.ll_container);
        acceptButton = (Button) findViewById(ViewIds.btn_accept_all);
        saveButton = (Button) findViewById(ViewIds.btn_save_and_exit);
        refuseButton = (Button) findViewById(ViewIds.btn_refuse_all);
        vendorListButton = (TextView) findViewById(ViewIds.settings_show_vendor_list);
        manageStoredDataButton = (TextView) findViewById(ViewIds.settings_manage_stored_data);
        contentContainer = (LinearLayout) findViewById(ViewIds.dialog_content_container);

        // One try covers all three labels, so the first failure (a missing value, a failed cast or
        // an empty title) skips the labels after it, and those keep their layout text.
        try {
            vendorListButton.setText((String) ConsentConfig.getInstance(getContext())
                    .getValue("ConsentManagementVendorsButtonTitle"));
            manageStoredDataButton.setText((String) ConsentConfig.getInstance(getContext()).getValue("ConsentManagementStoredData"));
            String validateButtonTitle = (String) ConsentConfig.getInstance(getContext())
                    .getValue("ConsentManagementValidateButtonTitle");
            // Capitalizes only the first letter: "VALIDATE ALL" becomes "Validate all". An empty
            // title throws here and lands in the catch.
            saveButton.setText(validateButtonTitle.substring(0,1).toUpperCase() + validateButtonTitle.substring(1).toLowerCase());


        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                ConsentStore consentStore = ConsentStore.instance;
                // The manage-stored-data link is shown only when the store has both a stored data
                // id other than -1 and non-null stored data.
                if (consentStore.storedDataId != -1 && consentStore.storedData != null) {
                    manageStoredDataButton.setVisibility(VISIBLE);
                } else {
                    manageStoredDataButton.setVisibility(GONE);
                }
                return false;
            }
        });

        // Accept and refuse each hand the click straight to the activity listener.
        acceptButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (clickListener != null) {
                    ((ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener).accept();
                }
            }
        });
        saveButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (clickListener != null) {
                    ConsentToolLocationActivity.ConsentToolLocationActivityListener listener = (ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener;
                    // Enters only when the layout exists and at least one IAB or custom purpose is
                    // allowed.
                    if (listener.activity.layout != null &&
                            ((listener.activity.layout.getAllowedIabPurposes() != null &&
                                    !listener.activity.layout.getAllowedIabPurposes().isEmpty()) ||
                                    (listener.activity.layout.getAllowedMAdvertisePurposes()  != null &&
                                            !listener.activity.layout.getAllowedMAdvertisePurposes().isEmpty()) )){
                        // With no consent yet and both vendor lists null or empty, the activity's
                        // vendor lists are filled before saving; otherwise the existing lists are
                        // kept.
                        if (listener.activity.consent == null &&
                                (listener.activity.fakeVendorIds == null || listener.activity.fakeVendorIds.isEmpty()) &&
                                (listener.activity.vendorIds == null || listener.activity.vendorIds.isEmpty())){
                            listener.activity.vendorIds = ConsentToolLocationActivity.getVendorIds(listener.activity);
                            listener.activity.fakeVendorIds = ConsentToolLocationActivity.getFakeVendorIds(listener.activity);
                        }
                    }
                    // Saves with status 0, the currently allowed purposes and the vendor lists,
                    // whether or not the block above ran, and then closes the activity.
                    ConsentStore.instance.setStatus(0,
                            listener.activity.layout.getAllowedIabPurposes(),
                            listener.activity.vendorIds,
                            listener.activity.fakeVendorIds,
                            listener.activity.layout.getAllowedMAdvertisePurposes());
                    ((ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener).activity.finish();

                }
            }
        });
        refuseButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (clickListener != null) {
                    ((ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener).refuse();
                }
            }
        });

        // A null vendor id asks for the vendor list as a whole rather than a single vendor.
        vendorListButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (clickListener != null) {
                    ConsentToolLocationActivity.openSettingsRedirect(((ConsentToolLocationActivity.ConsentToolLocationActivityListener)clickListener).activity, null);
                }
            }
        });


        // LinearLayoutManager defaults to a vertical list.
        purposeList = (RecyclerView) findViewById(ViewIds.elv_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        purposeList.setLayoutManager(layoutManager);

        contentView = (WebView) findViewById(ViewIds.dialog_consent_content);
        // JavaScript must be enabled for the page to call the bridge methods added below.
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The content container is made visible only once the page has finished loading.
                contentContainer.setVisibility(VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open is sent to another app through ACTION_VIEW;
                // returning true keeps the WebView from loading it itself.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        // Page scripts reach these methods as consentManager.privacy() and so on; only methods
        // marked @JavascriptInterface are exposed, and the WebView calls them on a background
        // thread rather than the UI thread.
        contentView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void privacy() {
                if (clickListener != null) {
                    ((ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener).privacy();
                }
            }

            @JavascriptInterface
            public void showVendorList() {
                if (clickListener != null) {
                    ConsentToolLocationActivity.openSettingsRedirect(((ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener).activity, null);
                }
            }

            @JavascriptInterface
            public void showVendorById(int vendorId) {
                if (clickListener != null) {
                    // The numeric id is passed as its decimal text, e.g. 42 becomes "42".
                    ConsentToolLocationActivity.openSettingsRedirect(((ConsentToolLocationActivity.ConsentToolLocationActivityListener) clickListener).activity, String.valueOf(vendorId));
                }
            }
        }, "consentManager");
    }

    /**
     * Any exception from the config yields an empty list, so the adapter is built without IAB
     * purposes instead of failing.
     */
    private List<IabPurpose> getIabPurposes() {
        try {
            return  ConsentConfig.getInstance(getContext()).getIabPurposes();

        }catch (Exception e){
            return new ArrayList<>();
        }
    }

    private List<CustomPurpose> getMadvertisePurposes() {
        try {
            return  ConsentConfig.getInstance(getContext()).getCustomPurposes();
        }catch (Exception e){
            return new ArrayList<>();
        }
    }

    /**
     * Both purpose sources are fetched fresh on each call, and the new adapter replaces any
     * previous one.
     */
    public void bindPurposes(Consent consent, Consent fakeConsent, String fakeConsentString, String consentString){
        //combine all purpose
        adapter = new PurposeAdapter(this, consent, fakeConsent, getIabPurposes(), getMadvertisePurposes(),fakeConsentString, consentString );
        purposeList.setAdapter(adapter);
    }

    /**
     * After bindPurposes this returns the adapter's own list object, so it reflects the current
     * selections; before that it returns a new empty list each time.
     */
    public List<Integer> getAllowedIabPurposes() {
        if (adapter != null){
            return adapter.allowedIabPurposes;
        }
        return new ArrayList<>();
    }

    public List<Integer> getAllowedMAdvertisePurposes() {
        if (adapter != null){
            return adapter.allowedCustomPurposes;
        }
        return new ArrayList<>();
    }



    public void setAcceptText(String acceptText) {
        this.acceptButton.setText(acceptText);
    }

    public void setClickListener(@Nullable ConsentToolLocationLayout.ConsentToolLocationLayoutListener listener) {
        this.clickListener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for text it cannot parse; the same color goes to the container and
     * the WebView.
     */
    public void setPrimaryBackgroundColor(String primaryBackgroundHexColor) {
        containerLayout.setBackgroundColor(Color.parseColor(primaryBackgroundHexColor));
        contentView.setBackgroundColor(Color.parseColor(primaryBackgroundHexColor));
    }

    public void setPrimaryTextColor(String primaryTextHexColor) {
        titleView.setTextColor(Color.parseColor(primaryTextHexColor));
    }

    public void setRefuseText(String refuseText) {
        this.refuseButton.setText(refuseText);
    }

    /**
     * The secondary background color also becomes the text color of the two text links.
     */
    public void setSecondaryBackgroundColor(String secondaryBackgroundHexColor) {
        acceptButton.setBackgroundColor(Color.parseColor(secondaryBackgroundHexColor));
        saveButton.setBackgroundColor(Color.parseColor(secondaryBackgroundHexColor));
        refuseButton.setBackgroundColor(Color.parseColor(secondaryBackgroundHexColor));
        vendorListButton.setTextColor(Color.parseColor(secondaryBackgroundHexColor));
        manageStoredDataButton.setTextColor(Color.parseColor(secondaryBackgroundHexColor));
    }

    public void setSecondaryTextColor(String secondaryTextHexColor) {
        acceptButton.setTextColor(Color.parseColor(secondaryTextHexColor));
        saveButton.setTextColor(Color.parseColor(secondaryTextHexColor));
        refuseButton.setTextColor(Color.parseColor(secondaryTextHexColor));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    public TextView getTitle() {
        return titleView;
    }

    public TextView getTextViewManageStoredData() {
        return manageStoredDataButton;
    }

    /**
     * Loads nothing until baseHtml exists; a null content leaves the placeholder replaced by an
     * empty string.
     */
    public void renderContent() {
        if (baseHtml == null) {
            return;
        }
        final StringBuilder buttonsHtml = new StringBuilder();
        if (content !=  null) {
            buttonsHtml.append(content);
        }

        // String.replace swaps every occurrence of "BODY_SECTION", so with content "<p>Hi</p>"
        // each placeholder becomes that paragraph.
        final String html = baseHtml.replace("BODY_SECTION", buttonsHtml);
        // A null base URL with the "text/html" type and "utf-8" encoding renders the string as the
        // page.
        contentView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
