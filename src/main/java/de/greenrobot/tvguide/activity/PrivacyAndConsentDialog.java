/*
 * Shows a dialog fragment where a user who does not have premium picks personalized ads,
 * non-personalized ads or buying premium, and stores that choice with the Admob consent SDK, MoPub
 * and MadvertiseConsentTool. Once the activity exists, a background PremiumStatusTask polls until
 * the premium state is known; premium users only get a policy link and an OK button. For everyone
 * else the callback starts the three ad back ends, whose results arrive through EventBus events or
 * direct checks and set admobReady, mopubReady and vendorListReady. updateConsentText fills the
 * text only when all three are set, and any failure switches to showNoDataError, from which
 * retryLoading reruns the task. A shared preference flag records that the dialog was answered.
 */
package de.greenrobot.tvguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.PersonalInfoManager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.billing.PurchaseManager;

import e.f.b.c.g.g.k1;

import app.core.Log;
import app.common.modules.ads.AdmobManager;
import app.common.modules.ads.ConsentToolInitializer;
import app.common.modules.ads.MadvertiseConsentTool;
import app.common.modules.ads.MopubInitializer;
import app.common.modules.ads.MopubManager;
import app.common.modules.premium.PremiumDialog;
import app.common.modules.tracking.ErrorReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Provides a UI to set the ad consent for Admob, MoPub and Madvertise.
 */
public class PrivacyAndConsentDialog extends AppCompatDialogFragment {

    /**
     * Fragment tag that showDialog uses to find an instance that is already shown.
     */
    private static final String DIALOG_TAG = "privacy-dialog";
    /**
     * Preference key whose value true, which is also the default when unset, means the dialog
     * should still be shown; the dialog writes false when a button is pressed.
     */
    private static final String KEY_SHOW_PRIVACY_CONSENT = "privacyConsentShow";

    /**
     * Set in onCreateView and released in onDestroyView, which nulls all bound view fields.
     */
    public Unbinder unbinder;
    public App app;

    // global UI elements
    @BindView(R.id.progressBarPrivacy)
    public View progressBar;
    @BindView(R.id.textViewDialogPrivacyTitle)
    public View titleView;
    @BindView(R.id.textViewDialogPrivacyText)
    public TextView textView;
    @BindView(R.id.buttonDialogPrivacyTryAgain)
    public View buttonTryAgain;

    // UI elements specific for non-premium
    @BindView(R.id.buttonDialogPrivacySettings)
    public Button buttonMadvertiseSettings;
    @BindView(R.id.buttonDialogPrivacyPersonalized)
    public Button buttonPersonalized;
    @BindView(R.id.buttonDialogPrivacyNonPersonalized)
    public Button buttonNonPersonalized;
    @BindView(R.id.buttonDialogPrivacyDisableAds)
    public Button buttonDisableAds;

    /**
     * HTML anchor list built from the Admob ad providers in onAdmobInitialized and inserted into
     * the consent text.
     */
    public String admobProviderLinks;
    /**
     * HTML with the MoPub privacy policy and vendor list anchors, built in loadMopubConsentLinks.
     */
    public String mopubLinks;
    /**
     * The three ready flags are only ever set to true; updateConsentText waits for all of them,
     * and after a retry the back ends that already succeeded reuse their stored links.
     */
    public boolean admobReady;
    public boolean mopubReady;
    public boolean vendorListReady;

    /**
     * Handles the personalized, non-personalized and disable-ads buttons; the two consent buttons
     * return early, changing nothing, when the vendor list is missing, while every other path
     * writes the preference flag and dismisses.
     */
    public View.OnClickListener consentClickListener = v -> {
        int buttonId = v.getId();
        if (buttonId == R.id.buttonDialogPrivacyPersonalized) {
            if (blockIfNoVendorList()) {
                return;
            }
            // The same choice goes to all three back ends so that they agree.
            setAdmobConsent(true);
            setMopubConsent(true);
            setVendorConsent(true);
        } else if (buttonId == R.id.buttonDialogPrivacyNonPersonalized) {
            if (blockIfNoVendorList()) {
                return;
            }
            setAdmobConsent(false);
            setMopubConsent(false);
            setVendorConsent(false);
        } else if (buttonId == R.id.buttonDialogPrivacyDisableAds) {
            // Disable-ads sets no consent; it opens the premium dialog and still marks this dialog
            // as answered below.
            PremiumDialog.show(getFragmentManager());
        }
        App.getPreferences(requireContext()).edit().putBoolean(KEY_SHOW_PRIVACY_CONSENT, false).apply();
        // Allowing state loss avoids the exception a plain dismiss throws when a click lands after
        // the host has saved its state.
        dismissAllowingStateLoss();
    };

    /**
     * Returns true after logging and showing a toast when MadvertiseConsentTool has no vendor list
     * for this context; callers then return without changing any consent.
     */
    public final boolean blockIfNoVendorList() {
        if (MadvertiseConsentTool.getInstance().hasNoVendorList(getContext())) {
            Log.warn("Madvertise consent tool has no vendor list (yet).");
            Toast.makeText(getContext(), R.string.error_socket, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Opens the vendor settings screen with request code 1, which onActivityResult matches.
     */
    public View.OnClickListener settingsClickListener = v -> {
        if (blockIfNoVendorList()) {
            return;
        }
        startActivityForResult(MadvertiseConsentTool.getInstance().createSettingsIntent(requireContext()), 1);
    };

    /**
     * Runs on the main thread from PremiumStatusTask.onPostExecute; the isAdded check skips UI
     * work if the fragment was removed while the task was polling.
     */
    public PremiumStatusTask.StatusCallback statusCallback = premium -> {
        if (!isAdded()) return;
        if (premium) {
            titleView.setVisibility(View.GONE);
            String policyUrl = getString(R.string.aboutPrimeGuide_privacyPolicyUrl);
            textView.setText(Html.fromHtml("Du hast Premium und siehst keine Werbung! Hier ist noch unsere <a href=\"" + policyUrl + "\">Datenschutzerklärung</a>."));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            buttonMadvertiseSettings.setVisibility(View.GONE);
            buttonNonPersonalized.setVisibility(View.GONE);
            buttonDisableAds.setVisibility(View.GONE);
            buttonPersonalized.setVisibility(View.VISIBLE);
            buttonPersonalized.setText(android.R.string.ok);
            // Replaces the consent listener, so the one remaining button only marks the dialog
            // answered and dismisses it.
            buttonPersonalized.setOnClickListener(v -> onDismissClicked(v));
            // The premium path needs none of the ready flags, so it ends the loading state itself.
            showProgress(false);
            setButtonsEnabled(true);
        } else {
            // gather info
            AdmobManager.getInstance().init(requireContext());
            // When MopubManager is already initialized the links are read right away; otherwise
            // the initializer is started and onMopubInitialized continues from its event.
            if (MopubManager.getInstance().initialized) {
                ensureMopubConsent(this);
            } else {
                new MopubInitializer(app.getAdConfig()).start(requireContext());
            }
            new ConsentToolInitializer(app.getAdConfig()).start(requireContext());
            // The vendor flag is checked right after ConsentToolInitializer is started; if the
            // tool is not yet initialized, the error view appears and the user has to retry.
            if (MadvertiseConsentTool.getInstance().initialized) {
                vendorListReady = true;
                updateConsentText();
            } else {
                showNoDataError();
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window feature is requested on the new dialog before any content is set, as
        // requestWindowFeature requires; the layout carries its own title view.
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) requireActivity().getApplication();
        Bundle arguments = getArguments();
        // showDialog always supplies arguments, so a fragment created any other way fails fast
        // here.
        if (arguments == null) {
            throw new IllegalArgumentException("Missing arguments");
        }
        // Defaults to not cancelable, so the back key and outside touches close the dialog only if
        // the caller asked for it.
        boolean cancelable = arguments.getBoolean("cancelable", false);
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dialog_privacy, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        buttonTryAgain.setOnClickListener(v -> retryLoading());
        buttonMadvertiseSettings.setOnClickListener(settingsClickListener);
        buttonPersonalized.setOnClickListener(consentClickListener);
        buttonNonPersonalized.setOnClickListener(consentClickListener);
        buttonDisableAds.setOnClickListener(consentClickListener);
        // Starts in the loading state with the buttons disabled until the premium callback or the
        // consent data decides what to show.
        showProgress(true);
        setButtonsEnabled(false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering after execute is still in time, because onPostExecute, which starts the ad
        // back ends, runs on a later pass of the main looper.
        new PremiumStatusTask(app, statusCallback).execute();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any view access after this hits null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the settings screen started with code 1 is passed to
        // MadvertiseConsentTool; a cancel leaves consent unchanged.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            MadvertiseConsentTool.getInstance().handleSettingsResult(requireContext(), data);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so this handler may touch views
     * even when the event is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAdmobInitialized(AdmobManager.InitializedEvent event) {
        if (!isAdded()) {
            return;
        }
        if (!event.success) {
            showNoDataError();
            return;
        }

        // A repeat event after a retry reuses the stored links instead of rebuilding them.
        if (admobReady) {
            updateConsentText();
            return;
        }

        StringBuilder providerLinks = new StringBuilder();
        try {
            // Any exception while reading the providers or their values is caught and turns the
            // dialog into the error view.
            for (AdProvider provider : ConsentInformation.getInstance(requireContext()).getAdProviders()) {
                if (providerLinks.length() > 0) {
                    providerLinks.append(", ");
                }
                // The value of c() becomes the href and b() the anchor text; a comma and a space
                // go before every anchor except the first, so two providers give one separator.
                providerLinks.append("<a href=\"").append(provider.c()).append("\">").append(provider.b()).append("</a>");
            }
        } catch (Exception e) {
            Log.error("Failed to get ad provider info from Admob.", e);
            ErrorReporter.report(e);
            showNoDataError();
            return;
        }

        admobProviderLinks = providerLinks.toString();
        admobReady = true;
        updateConsentText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMopubInitialized(MopubManager.InitializedEvent event) {
        if (!isAdded()) {
            return;
        }
        if (!event.success) {
            showNoDataError();
            return;
        }
        loadMopubConsentLinks();
    }

    /**
     * Static entry used by the premium callback when MoPub is already initialized; it only
     * delegates to loadMopubConsentLinks.
     */
    public static void ensureMopubConsent(PrivacyAndConsentDialog dialog) {
        dialog.loadMopubConsentLinks();
    }

    public final void loadMopubConsentLinks() {
        if (mopubReady) {
            updateConsentText();
            return;
        }
        String privacyPolicyLink;
        String vendorListLink;
        try {
            PersonalInfoManager manager = MoPub.getPersonalInformationManager();
            ConsentData consentData = manager.getConsentData();
            // Both links are requested for the German language code, which matches the German
            // dialog text.
            privacyPolicyLink = consentData.getCurrentPrivacyPolicyLink("de");
            vendorListLink = consentData.getCurrentVendorListLink("de");
        } catch (Exception e) {
            Log.error("Failed to get ad provider info from MoPub.", e);
            ErrorReporter.report(e);
            showNoDataError();
            return;
        }
        mopubLinks = "<a href=\"" + privacyPolicyLink + "\">MoPub</a> und seine <a href=\"" + vendorListLink + "\">Partner</a>";
        mopubReady = true;
        updateConsentText();
    }

    /**
     * Restarts loading after an error.
     */
    public void retryLoading() {
        // Only the loading view is reset; ready flags and links persist, so back ends that already
        // succeeded go straight to updateConsentText.
        showProgress(true);
        // trigger all again
        new PremiumStatusTask(app, statusCallback).execute();
    }

    /**
     * Updates the UI once Admob, MoPub and the vendor list are ready.
     */
    public final void updateConsentText() {
        // Called from the success path of each back end and returns quietly until the last of the
        // three has arrived, so the order of arrival does not matter.
        if (!admobReady || !mopubReady || !vendorListReady) {
            return;
        }
        String policyUrl = getString(R.string.aboutPrimeGuide_privacyPolicyUrl);
        // Joins the Admob provider anchors, the MoPub links, a fixed anchor and the app policy
        // link into one HTML text; the movement method below makes the anchors tappable.
        textView.setText(Html.fromHtml("Du kannst deine Entscheidung jederzeit in den Einstellungen von Prime Guide ändern." +
                " Unsere Partner sammeln Daten und verwenden eine eindeutige Kennung deines Gerätes um dir Werbung anzuzeigen. Dazu gehören<br/><br/>"
                + admobProviderLinks + ",<br/><br/>sowie " + mopubLinks + " und " +
                "<a href=\"http://lanrovo.com/fr/tc/politique-de-confidentialite\">Madvertise und seine Partner</a>." +
                " Erfahre mehr durch Antippen der einzelnen Unternehmen.<br/><br/>Hier ist noch unsere <a href=\"" + policyUrl + "\">Datenschutzerklärung</a>."));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        buttonMadvertiseSettings.setVisibility(View.VISIBLE);
        buttonPersonalized.setVisibility(View.VISIBLE);
        buttonDisableAds.setVisibility(View.VISIBLE);
        buttonNonPersonalized.setVisibility(View.VISIBLE);
        showProgress(false);
        setButtonsEnabled(true);
    }

    /**
     * Shows a generic message when the consent data could not be loaded.
     */
    public final void showNoDataError() {
        // The settings button is hidden, while the other three choices stay visible.
        textView.setText(R.string.consent_no_data);
        buttonTryAgain.setVisibility(View.VISIBLE);
        buttonMadvertiseSettings.setVisibility(View.GONE);
        buttonPersonalized.setVisibility(View.VISIBLE);
        buttonDisableAds.setVisibility(View.VISIBLE);
        buttonNonPersonalized.setVisibility(View.VISIBLE);
        showProgress(false);
        // Buttons are enabled only when k1.b returns true for this context; the personalized
        // button is disabled afterwards in either case.
        if (k1.b(requireContext())) {
            setButtonsEnabled(true);
        }
        buttonPersonalized.setEnabled(false);
    }

    /** Set all consent buttons to the same enabled state */
    public final void setButtonsEnabled(boolean enabled) {
        // The try-again button is not touched here and keeps its own state.
        buttonMadvertiseSettings.setEnabled(enabled);
        buttonPersonalized.setEnabled(enabled);
        buttonNonPersonalized.setEnabled(enabled);
        buttonDisableAds.setEnabled(enabled);
    }

    /** Show (in progress) or hide generic progress UI */
    public final void showProgress(boolean show) {
        // Showing progress hides try-again, but hiding progress leaves it as it was, so only
        // showNoDataError brings it back.
        if (show) {
            buttonTryAgain.setVisibility(View.GONE);
        }
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text and the progress bar are never visible at the same time.
        textView.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Grants or revokes MoPub consent; failures are logged and reported but do not stop the other
     * back ends or the dismiss.
     */
    public final void setMopubConsent(boolean personalized) {
        try {
            // set consent for mopub
            PersonalInfoManager manager = MoPub.getPersonalInformationManager();
            if (personalized) {
                manager.grantConsent();
            } else {
                manager.revokeConsent();
            }
        } catch (Exception e) {
            Log.error("Failed to set consent state " + (personalized ? "GRANTED" : "REVOKED") + " for MoPub.", e);
            ErrorReporter.report(e);
        }
    }

    public final void setVendorConsent(boolean personalized) {
        // When MadvertiseConsentTool says to skip, neither acceptAll nor rejectAll is called.
        if(MadvertiseConsentTool.getInstance().shouldSkipConsentUpdate(requireContext())) return;
        if(personalized) {
            MadvertiseConsentTool.getInstance().acceptAll(requireContext());
        } else {
            MadvertiseConsentTool.getInstance().rejectAll(requireContext());
        }
    }

    /**
     * Maps the choice to a ConsentStatus, stores it in the Admob ConsentInformation and then
     * passes it to AdmobManager, even if storing failed.
     */
    public final void setAdmobConsent(boolean personalized) {
        ConsentStatus status = personalized
                ? ConsentStatus.PERSONALIZED
                : ConsentStatus.NON_PERSONALIZED;
        try {
            ConsentInformation.getInstance(requireContext()).setConsentStatus(status);
        } catch (Exception e) {
            Log.error("Failed to set consent state " + status.name() + " for Admob.", e);
            ErrorReporter.report(e);
        }
        AdmobManager.getInstance().setConsentStatus(requireContext(), status);
    }

    /** Show the dialog unless it is already shown. */
    public static void showDialog(FragmentActivity activity, boolean cancelable) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The tag lookup keeps repeated calls from stacking a second dialog.
        if (manager.findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        PrivacyAndConsentDialog dialog = new PrivacyAndConsentDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("cancelable", cancelable);
        dialog.setArguments(arguments);
        dialog.show(manager, DIALOG_TAG);
    }

    /** The "Ok" button for premium users */
    public void onDismissClicked(View v) {
        // Writes the same preference as the consent buttons, but dismisses with a plain dismiss.
        App.getPreferences(requireContext()).edit().putBoolean(KEY_SHOW_PRIVACY_CONSENT, false).apply();
        dismiss();
    }

    /**
     * True until one of the dialog's buttons has written false, and true again after
     * resetConsentDialogShow.
     */
    public static boolean shouldShowConsentDialog(Context context) {
        SharedPreferences prefs = App.getPreferences(context);
        return prefs.getBoolean(KEY_SHOW_PRIVACY_CONSENT, true);
    }

    /** Reset so that dialog is shown on next visit */
    public static void resetConsentDialogShow(Context context) {
        SharedPreferences prefs = App.getPreferences(context);
        prefs.edit().putBoolean(KEY_SHOW_PRIVACY_CONSENT, true).apply();
    }

    /**
     * Finds the premium state off the main thread and hands it to a StatusCallback on the main
     * thread.
     */
    public static class PremiumStatusTask extends AsyncTask<Void, Void, Boolean> {

        public final App app;
        public final StatusCallback callback;

        public PremiumStatusTask(App app, StatusCallback callback) {

            this.app = app;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            PurchaseManager purchaseManager = app.getPurchaseManager();
            // Poll until the purchase state is known
            Boolean premiumStatus = purchaseManager.getPremiumStatus();
            // Reads the state again once per second while PurchaseManager still returns null.
            while (premiumStatus == null) {
                SystemClock.sleep(1000);
                premiumStatus = purchaseManager.getPremiumStatus();
            }
            return premiumStatus;
        }

        @Override
        public void onPostExecute(Boolean isPremium) {
            // Unboxes into the boolean callback; the loop above ensures the value is not null.
            callback.onPremiumStatus(isPremium);
        }

        public interface StatusCallback {
            void onPremiumStatus(boolean isPremium);
        }
    }

}
