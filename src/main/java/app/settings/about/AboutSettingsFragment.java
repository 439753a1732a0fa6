/*
 * Binds each settings row to its stored value and to an action. onCreateView reads preferences and
 * manager state into the summary texts and switches. Clicks open choice, purchase, account or
 * consent dialogs or start other screens, and the switches write their state straight back.
 * Changes made elsewhere return as event bus events, and each reruns updateSummaries; a theme
 * change also recreates the activity. The start screen and theme rows are gated on the premium
 * state, which may be unknown.
 */
package app.settings.about;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsActivity;

import ads.network.ConsentManager;
import de.greenrobot.tvguide.app.AdsOrPremiumDialog;
import app.pelbelor.PurchaseDialogFragment;
import app.broadcast.AccountManager;
import app.broadcast.BroadcastManager;
import app.broadcast.ChannelManager;
import app.prefs.AccountChangedEvent;
import app.prefs.AppSettings;
import app.prefs.BooleanHolder;
import app.prefs.ValueWrapper;
import app.util.AsyncExecutor;
import app.util.DeviceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for account, sync, start screen, theme, grid display, channels, data refresh and
 * consent. It is registered on the event bus only between onStart and onStop, so summaries refresh only
 * while it is in that state.
 */
public class AboutSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * App-wide settings; its preferences hold the raster text size and font read in
     * updateSummaries.
     */
    public AppSettings settings;
    public App app;
    /**
     * Account manager from the App; it decides the account summary and whether the sync switch is
     * enabled.
     */
    public AccountManager purchaseManager;
    /**
     * The App's preferences, holding START_SCREEN, KEY_APP_THEME and DASHBOARD_IMAGE_ANIMATION.
     */
    public SharedPreferences preferences;

    public TextView startScreenText;
    public SwitchCompat syncSwitch;
    public TextView accountText;
    public SwitchCompat dashboardAnimationSwitch;
    public TextView rasterStyleText;
    public TextView rasterTextSizeText;
    public TextView rasterFontText;
    public TextView channelsText;
    public TextView chatPreviewText;

    public TextView themeText;
    /**
     * Disabled while a consent form is loading and enabled again when onConsentFormEvent arrives.
     */
    public View consentContainer;
    /**
     * Channel manager; its channel lists feed the channel count in onStart, and its user channel
     * sync backs the sync switch.
     */
    public ChannelManager dataManager;

    /**
     * The stored START_SCREEN value is used directly as an index here, so it must be 0, 1 or 2.
     */
    public static final int[] startScreenLabels = new int[]{
        R.string.aboutSettings_startScreenDashboard,
        R.string.aboutSettings_startScreenRaster,
        R.string.aboutSettings_startScreenByChannel};

    public static final int[] themeLabels = new int[]{
        R.string.aboutSettings_themeSettingStandard,
        R.string.aboutSettings_themeSettingTrueBlack,
        R.string.aboutSettings_themeSettingLight};
    /**
     * Each value equals its position in themeLabels, which lets the stored KEY_APP_THEME value
     * index themeLabels directly.
     */
    public static final int[] themeValues = new int[]{0, 1, 2};

    /**
     * Submitted to the AsyncExecutor's executor from the refresh row rather than run inline.
     */
    public final Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            BroadcastManager broadcastManager = app.getBroadcastManager();
            // every stored block counts as stale: the next read of a day loads it again
            broadcastManager.blockFetchTimes.clear();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application, account manager, channel manager, preferences and settings are all
        // taken from the App before the view is built, because onCreateView reads dataManager and
        // preferences directly.
        purchaseManager = (app = (App) requireActivity().getApplication()).getAccountManager();
        dataManager = app.getChannelManager();
        preferences = app.getPreferences();
        settings = app.getSettings();
        DeviceUtils.isTablet(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_settings, container, false);
        view.findViewById(R.id.containerAccountGoogle).setOnClickListener(this);
        accountText = (TextView) view.findViewById(R.id.textViewAccountSetting1Selection);
        syncSwitch = (SwitchCompat) view.findViewById(R.id.checkBoxSettingsSync);
        // Sync counts as enabled when the flag has never been stored.
        boolean syncEnabled = dataManager.userChannelSync.preferences.getBoolean("USER_CHANNEL_SYNC_ENABLED", true);
        syncSwitch.setChecked(syncEnabled);
        // The listener is attached after setChecked, so restoring the stored value does not call
        // setSyncEnabled.
        syncSwitch.setOnCheckedChangeListener(this);
        startScreenText = (TextView) view.findViewById(R.id.textViewStartScreenSelection);
        View startScreenContainer = view.findViewById(R.id.containerStartScreen);
        // With reduced settings, the start screen row and its divider are hidden and get no click
        // listener.
        if (App.isReducedSettings()) {
            startScreenContainer.setVisibility(View.GONE);
            view.findViewById(R.id.dividerSettingsStartScreen).setVisibility(View.GONE);
        } else {
            startScreenContainer.setOnClickListener(this);
        }
        dashboardAnimationSwitch = (SwitchCompat) view.findViewById(R.id.checkBoxDashboardAnimations);
        dashboardAnimationSwitch.setOnCheckedChangeListener(this);
        TextView dashboardAnimationsLabel = (TextView) view.findViewById(R.id.textViewDashboardAnimations);
        // The theme row follows the same rule as the start screen row.
        if (App.isReducedSettings()) {
            view.findViewById(R.id.containerThemeSetting).setVisibility(View.GONE);
            view.findViewById(R.id.dividerSettingsTheme).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.containerThemeSetting).setOnClickListener(this);
        }
        themeText = (TextView) view.findViewById(R.id.textView_themeSettingSelection);
        View rasterStyleContainer = view.findViewById(R.id.containerRasterStyle);
        rasterStyleContainer.setOnClickListener(this);
        rasterStyleText = (TextView) rasterStyleContainer.findViewById(R.id.textViewRasterStyleSelection);
        View rasterTextSizeContainer = view.findViewById(R.id.containerRasterTextSize);
        rasterTextSizeContainer.setOnClickListener(this);
        rasterTextSizeText = (TextView) rasterTextSizeContainer.findViewById(R.id.textViewRasterTextSizeSelection);
        View rasterFontContainer = view.findViewById(R.id.containerRasterFont);
        rasterFontContainer.setOnClickListener(this);
        rasterFontText = (TextView) rasterFontContainer.findViewById(R.id.textViewRasterFontSelection);
        View chatPreviewContainer = view.findViewById(R.id.containerSettingsChatPreview);
        // the chat preview setting is always hidden
        chatPreviewContainer.setVisibility(View.GONE);
        view.findViewById(R.id.dividerSettingsChat).setVisibility(View.GONE);
        // Kept although hidden, because updateSummaries still sets its text.
        chatPreviewText = (TextView) chatPreviewContainer.findViewById(R.id.textViewSettingsChatPreviewSelection);
        view.findViewById(R.id.containerChannelsSetting).setOnClickListener(this);
        channelsText = (TextView) view.findViewById(R.id.textViewChannelsSettingSelection);
        view.findViewById(R.id.containerRefreshBroadcastsSetting).setOnClickListener(this);
        consentContainer = view.findViewById(R.id.containerConsentSetting);
        consentContainer.setOnClickListener(this);
        // Runs after all summary views are found, because updateSummaries writes to each of them.
        updateSummaries();
        // The theme label is set here and after a theme change, not in updateSummaries.
        int theme = preferences.getInt("KEY_APP_THEME", 0);
        themeText.setText(themeLabels[theme]);
        return view;
    }

    /**
     * Only the sync and animation switches are wired to this listener; the sync state goes to the
     * channel sync and the animation flag goes to preferences.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int id = button.getId();
        if (id == R.id.checkBoxSettingsSync) {
            dataManager.userChannelSync.setSyncEnabled(checked);
        } else if (id == R.id.checkBoxDashboardAnimations) {
            preferences.edit().putBoolean("DASHBOARD_IMAGE_ANIMATION", checked).apply();
        }
    }

    /**
     * Dispatches on the tapped row id; premiumState is read once per tap and may be TRUE, FALSE or
     * null.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        FragmentManager manager = getParentFragmentManager();
        Boolean b = App.getInstance().getPremiumManager().premiumState;
        if (id == R.id.containerStartScreen) {
            // Premium users choose a start screen; FALSE opens the purchase dialog, and null does
            // nothing.
            if (b == Boolean.TRUE) {
                ChoiceDialogFragment.showChoiceDialog(manager, getString(R.string.aboutSettings_startScreen),
                    startScreenLabels,
                    null,
                    "START_SCREEN");
            } else if (b == Boolean.FALSE) {
                PurchaseDialogFragment.show(manager);
            }
        } else if (id == R.id.containerAccountGoogle) {
            AccountDialogFragment.show(manager);
        } else if (id == R.id.containerRasterStyle) {
            // Unlike the other rows, this dialog uses the fragment's own manager rather than the
            // parent's.
            FragmentManager manager2 = getFragmentManager();
            new PelbeLorFragment().show(manager2, "genre-dialog");
        } else if (id == R.id.containerRasterTextSize) {
            ChoiceDialogFragment.showChoiceDialog(manager, getString(R.string.aboutSettings_rasterTextSize),
                AppSettings.textSizeLabels,
                AppSettings.textSizePercents,
                "RASTER_SIZE_PERCENT");
        } else if (id == R.id.containerRasterFont) {
            ChoiceDialogFragment.showChoiceDialog(manager, getString(R.string.aboutSettings_rasterFont),
                AppSettings.fontLabels,
                AppSettings.fontValues,
                "RASTER_FONT");
        } else if (id == R.id.containerSettingsChatPreview) {
            ChoiceDialogFragment.showChoiceDialog(manager, getString(R.string.aboutSettings_chatPreview),
                AppSettings.chatPreviewLabels,
                AppSettings.chatPreviewValues,
                "CHAT_PREVIEW");
        } else if (id == R.id.containerChannelsSetting) {
            // The intent is built from the fragment's context.
            Intent intent = new Intent(requireContext(), ChannelSettingsActivity.class);
            startActivity(intent, null);
        } else if (id == R.id.containerRefreshBroadcastsSetting) {
            // The refresh task is wrapped in a ReportingRunnable and submitted; the toast shows at
            // once, not when the task ends.
            AsyncExecutor executor = AsyncExecutor.getInstance();
            Runnable runnable = syncRunnable;
            AsyncExecutor.ReportingRunnable task = new AsyncExecutor.ReportingRunnable(runnable, null);
            executor.executor.submit(task);
            Toast.makeText(getActivity(), R.string.status_refreshBroadcastData, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.containerThemeSetting) {
            if (b == Boolean.TRUE) {
                ChoiceDialogFragment.showChoiceDialog(manager, getString(R.string.aboutSettings_themeSetting),
                    themeLabels,
                    themeValues,
                    "KEY_APP_THEME");
            } else if (b == Boolean.FALSE) {
                PurchaseDialogFragment.show(manager);
            }
        } else if (id == R.id.containerConsentSetting) {
            // Here null is treated like FALSE: both disable the row and load the consent form,
            // which arrives later as a ValueWrapper event.
            if (b == Boolean.TRUE) {
                AdsOrPremiumDialog.show(requireActivity(), true);
            } else {
                view.setEnabled(false);
                ConsentManager.loadConsentForm(requireContext(), false);
            }
        }
    }

    /**
     * Delivered on the main thread after loadConsentForm. The form is shown only while the
     * fragment is at least started, but the consent row is re-enabled either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConsentFormEvent(ValueWrapper event) {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            event.value.showForm(requireActivity(), false);
        }
        consentContainer.setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on the event bus for as long as the fragment is in this state; onStop unregisters
        // it.
        EventBus.getDefault().register(this);

        // A missing channel list is treated as an internal error and throws here, so no count is
        // shown from it.
        List dataChannels = dataManager.channels;
        if (dataChannels == null) {
            throw new IllegalStateException("Internal error");
        }
        int totalChannelCount = dataChannels.size();

        // The first argument is the number of user channels and the second is the total, for
        // example 12 and 40.
        String status = getString(R.string.aboutSettings_channelsSettingsStatus,
            dataManager.getUserChannels().size(), totalChannelCount);
        channelsText.setText(status);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here stops summary updates and consent form delivery until the next
        // onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky: when onStart registers, the last posted BooleanHolder is delivered at once, so the
     * summaries refresh each time the fragment starts if one was posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(BooleanHolder event) {
        updateSummaries();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(AccountChangedEvent event) {
        updateSummaries();
    }

    /**
     * Any preference change from a choice dialog refreshes the summaries; a theme change also
     * updates the theme label and recreates the activity so the new theme applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ChoiceDialogFragment.PreferenceChangedEvent event) {
        updateSummaries();
        if (event.preferenceKey.equals("KEY_APP_THEME")) {
            int checked = preferences.getInt("KEY_APP_THEME", 0);
            themeText.setText(themeLabels[checked]);
            getActivity().recreate();
        }
    }

    /**
     * Rewrites every summary from current state; it must run only after onCreateView has found the
     * views, since it writes to them directly.
     */
    public void updateSummaries() {
        if (purchaseManager.hasSelectedAccount()) {
            accountText.setText(purchaseManager.getAccountName());
            // Sync can be toggled only with a selected account.
            syncSwitch.setEnabled(true);
        } else {
            accountText.setText(R.string.premium_selecting_account_none);
            syncSwitch.setEnabled(false);
        }
        int displayIndex = preferences.getInt("START_SCREEN", 0);
        startScreenText.setText(startScreenLabels[displayIndex]);

        // Animations default to on. Because the listener is already attached, setChecked here can
        // fire onCheckedChanged, which writes the same value back.
        boolean hasAnimations = preferences.getBoolean("DASHBOARD_IMAGE_ANIMATION", true);
        dashboardAnimationSwitch.setChecked(hasAnimations);

        int styleValue = settings.getRasterStyle();
        int[] values = AppSettings.rasterStyleValues;
        int[] labels = AppSettings.rasterStyleLabels;
        // Each stored value is turned into its label through findLabel, using the matching values
        // and labels arrays.
        rasterStyleText.setText(AppSettings.findLabel(styleValue, values, labels));

        // Defaults are a text size of 100 percent and a font value of 1 when nothing is stored.
        int textSize = settings.preferences.getInt("RASTER_SIZE_PERCENT", 100);
        rasterTextSizeText.setText(AppSettings.findLabel(textSize, AppSettings.textSizePercents, AppSettings.textSizeLabels));

        int fontStyle = settings.preferences.getInt("RASTER_FONT", 1);
        int[] fontValues = AppSettings.fontValues;
        int[] fontLabels = AppSettings.fontLabels;
        rasterFontText.setText(AppSettings.findLabel(fontStyle, fontValues, fontLabels));

        int chatPreview = settings.getChatPreview();
        int[] chatPreviewValues = AppSettings.chatPreviewValues;
        int[] chatPreviewLabels = AppSettings.chatPreviewLabels;
        chatPreviewText.setText(AppSettings.findLabel(chatPreview, chatPreviewValues, chatPreviewLabels));
    }
}
