package com.lanrovo.cmp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanrovo.cmp.activities.ConsentToolActivity;

import e.f.b.c.g.g.k1;
import lib.consent.tool.Layouts;
import lib.consent.tool.RawFiles;
import lib.consent.tool.ViewIds;
import lib.consent.tool.config.ConsentConfig;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Consent dialog made of a title and a WebView. The WebView page is built from a base HTML
 * template with button snippets put in at BODY_SECTION.
 */
public class ConsentLayout extends FrameLayout {

    /**
     * Empty marker interface. The JavaScript callbacks cast the listener to
     * ConsentToolActivity.ConsentToolActivityListener, so any other implementation throws
     * ClassCastException when a button is used.
     */
    public interface ConsentLayoutListener {

    }

    public @Nullable
    ConsentLayout.ConsentLayoutListener clickListener;

    public @Nullable
    TextView titleView;

    public @Nullable
    WebView contentView;

    public @Nullable
    LinearLayout contentContainer;

    public @Nullable
    String baseHtml;

    public @Nullable
    String buttonTemplate;

    public @Nullable
    String content;

    public @Nullable
    String acceptButtonHtml;

    public @Nullable
    String refuseButtonHtml;

    public @Nullable
    String settingsButtonHtml;

    public ConsentLayout(Context context) {
        super(context);
        initView(context);
    }

    public ConsentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConsentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void initView(Context context) {
        // Inflate first, because the findViewById calls below look inside this inflated layout.
        inflate(context, Layouts.layout_consent, this);

        // If reading fails, baseHtml stays null and renderContent does nothing.
        try {
            baseHtml = k1.c(context, RawFiles.base_html);
        } catch (IOException e) {
            Log.e("ConsentLayoutTAG", "init, error getting base html: " + e);
        }

        // setAcceptText, setRefuseText and setSettingsText all need this template to be loaded.
        try {
            buttonTemplate = k1.c(context, RawFiles.base_button);
            // Palette colors are filled in once, here. A palette change after construction does
            // not reach the buttons.
            buttonTemplate = buttonTemplate.replace("[SECONDARY_BACKGROUND]", getPaletteColor("secondaryBackground"));
            buttonTemplate = buttonTemplate.replace("[SECONDARY_TEXT]", getPaletteColor("secondaryText"));
        } catch (IOException e) {
            Log.e("ConsentLayoutTAG", "init, error getting base button: " + e);
        }

        titleView = (TextView) findViewById(ViewIds.dialog_consent_title);
        contentView = (WebView) findViewById(ViewIds.dialog_consent_content);
        contentContainer = (LinearLayout) findViewById(ViewIds.dialog_content_container);
        // Transparent until setPrimaryBackgroundColor, so the container background shows through.
        contentView.setBackgroundColor(Color.TRANSPARENT);
        contentView.getSettings().setJavaScriptEnabled(true);
        // Every link the page tries to follow opens in an external ACTION_VIEW activity, so the
        // WebView stays on the generated page.
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        // Exposed to page scripts as "consentManager". Bridge methods run on a WebView background
        // thread, not the UI thread.
        contentView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void accept() {
                if (clickListener != null) {
                    ((ConsentToolActivity.ConsentToolActivityListener) clickListener).accept();
                }
            }

            @JavascriptInterface
            public void refuse() {
                if (clickListener != null) {
                    ((ConsentToolActivity.ConsentToolActivityListener) clickListener).refuse();
                }
            }

            @JavascriptInterface
            public void privacy() {
                if (clickListener != null) {
                    ((ConsentToolActivity.ConsentToolActivityListener) clickListener).privacy();
                }
            }

            // The redirect target is null for the default settings screen, "vendors" for the list,
            // or "vendor/<id>" such as "vendor/42".
            @JavascriptInterface
            public void settings() {
                if (clickListener != null) {
                    ConsentToolActivity.openSettingsRedirect(((ConsentToolActivity.ConsentToolActivityListener) clickListener).activity, null);
                }
            }

            @JavascriptInterface
            public void showVendorList() {
                if (clickListener != null) {
                    ConsentToolActivity.openSettingsRedirect(((ConsentToolActivity.ConsentToolActivityListener) clickListener).activity, "vendors");
                }
            }

            @JavascriptInterface
            public void showVendorById(int vendorId) {
                if (clickListener != null) {
                    ConsentToolActivity.openSettingsRedirect(((ConsentToolActivity.ConsentToolActivityListener) clickListener).activity, "vendor/" + vendorId);
                }
            }
        }, "consentManager");
    }

    /**
     * BUTTON_CLICK becomes the name of the bridge method the button calls, so "accept", "refuse"
     * and "settings" must match methods on consentManager.
     */
    public void setAcceptText(String acceptText) {
        this.acceptButtonHtml = buttonTemplate.replace("BUTTON_TITLE", acceptText).replace("BUTTON_CLICK", "accept");
    }

    public void setClickListener(@Nullable ConsentLayout.ConsentLayoutListener listener) {
        this.clickListener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    public void setPrimaryBackgroundColor(String primaryBackgroundHexColor) {
        contentContainer.setBackgroundColor(Color.parseColor(primaryBackgroundHexColor));
        contentView.setBackgroundColor(Color.parseColor(primaryBackgroundHexColor));
    }

    public void setPrimaryTextColor(String primaryTextHexColor) {
        titleView.setTextColor(Color.parseColor(primaryTextHexColor));
    }

    public void setRefuseText(String refuseText) {
        this.refuseButtonHtml = buttonTemplate.replace("BUTTON_TITLE", refuseText).replace("BUTTON_CLICK", "refuse");
    }

    public void setSettingsText(String settingsText) {
        this.settingsButtonHtml = buttonTemplate.replace("BUTTON_TITLE", settingsText).replace("BUTTON_CLICK", "settings");
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Call this after the setters, since it reads only the fields as they are at that moment. The
     * order is always content, accept, settings, refuse, and any part that is null is skipped.
     */
    public void renderContent() {
        if (baseHtml == null) {
            return;
        }

        final StringBuilder buttonsHtml = new StringBuilder();
        if (content != null) {
            buttonsHtml.append(content);
        }
        if (acceptButtonHtml != null) {
            buttonsHtml.append(acceptButtonHtml);
        }
        if (settingsButtonHtml != null) {
            buttonsHtml.append(settingsButtonHtml);
        }
        if (refuseButtonHtml != null) {
            buttonsHtml.append(refuseButtonHtml);
        }

        // Every BODY_SECTION occurrence in the template is replaced with the same body.
        final String html = baseHtml.replace("BODY_SECTION", buttonsHtml);
        contentView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Example: a palette value "ff0000" gives "#ff0000". Any failure, such as a missing config,
     * palette or key, is logged and gives null.
     */
    public final String getPaletteColor(String paletteKey) {
        String color = null;
        try {
            JSONObject palette = (JSONObject) ConsentConfig.getInstance(getContext()).getValue("consentToolColorPalette");
            color = "#" + palette.getString(paletteKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }
}
