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

import com.smartadserver.android.library.R$id;

import de.greenrobot.tvguide.AccountStateEvent;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.AppSettings;
import de.greenrobot.tvguide.ConsentFormEvent;
import de.greenrobot.tvguide.PurchaseStateEvent;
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
import de.greenrobot.tvguide.util.AsyncExecutor;

import java.util.List;

import o.b.c.c_2;
import o.b.c.l_2;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for account, sync, start screen, theme, grid display, channels, data refresh and
 * consent. It is registered on the event bus only between E0 and F0, so summaries refresh only
 * while it is in that state.
 */
public class AboutSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public AppSettings settings;
    public App app;
    public AccountManager purchaseManager;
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
    public View consentContainer;
    public ChannelManager dataManager;

    public static final int[] startScreenLabels = new int[]{
        R.string.aboutSettings_startScreenDashboard,
        R.string.aboutSettings_startScreenRaster,
        R.string.aboutSettings_startScreenByChannel};

    public static final int[] themeLabels = new int[]{
        R.string.aboutSettings_themeSettingStandard,
        R.string.aboutSettings_themeSettingTrueBlack,
        R.string.aboutSettings_themeSettingLight};
    public static final int[] themeValues = new int[]{0, 1, 2};

    /**
     * Runs on the executor thread: drops queued requests and invalidates every broadcast cache, so
     * later reads have to load fresh data.
     */
    public final Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            BroadcastManager broadcastManager = app.getBroadcastManager();
            broadcastManager.requestQueue.clear();
            broadcastManager.blockCache.invalidate();
            broadcastManager.detailCache.invalidate();
            broadcastManager.channelCache.invalidate();
            broadcastManager.teaserCache.invalidate();
            broadcastManager.searchCache.invalidate();
        }
    };

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
        // The application, account manager, channel manager, preferences and settings are all
        // taken from the App before the view is built, because m0 reads dataManager and
        // preferences directly.
        purchaseManager = (app = (App) M0().getApplication()).getAccountManager();
        dataManager = app.getChannelManager();
        preferences = app.getPreferences();
        settings = app.getAppSettings();
        R$id.M(O0());
    }

    @Override
    public View m0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_settings, container, false);
        view.findViewById(R.id.containerAccountGoogle).setOnClickListener(this);
        accountText = (TextView) view.findViewById(R.id.textViewAccountSetting1Selection);
        syncSwitch = (SwitchCompat) view.findViewById(R.id.checkBoxSettingsSync);
        // Sync counts as enabled when the key has never been written.
        boolean syncEnabled = dataManager.sync.preferences.getBoolean("USER_CHANNEL_SYNC_ENABLED", true);
        // The checked state is set before the listener is attached, so restoring it does not call
        // setEnabled back on the sync manager.
        syncSwitch.setChecked(syncEnabled);
        syncSwitch.setOnCheckedChangeListener(this);
        startScreenText = (TextView) view.findViewById(R.id.textViewStartScreenSelection);
        View startScreenContainer = view.findViewById(R.id.containerStartScreen);
        if (App.isReducedSettings()) {
            startScreenContainer.setVisibility(View.GONE);
            view.findViewById(R.id.dividerSettingsStartScreen).setVisibility(View.GONE);
        } else {
            startScreenContainer.setOnClickListener(this);
        }
        dashboardAnimationSwitch = (SwitchCompat) view.findViewById(R.id.checkBoxDashboardAnimations);
        dashboardAnimationSwitch.setOnCheckedChangeListener(this);
        TextView dashboardAnimationsLabel = (TextView) view.findViewById(R.id.textViewDashboardAnimations);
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
        chatPreviewText = (TextView) chatPreviewContainer.findViewById(R.id.textViewSettingsChatPreviewSelection);
        view.findViewById(R.id.containerChannelsSetting).setOnClickListener(this);
        channelsText = (TextView) view.findViewById(R.id.textViewChannelsSettingSelection);
        view.findViewById(R.id.containerRefreshBroadcastsSetting).setOnClickListener(this);
        consentContainer = view.findViewById(R.id.containerConsentSetting);
        consentContainer.setOnClickListener(this);
        updateSummaries();
        // The stored theme is used as a direct index into themeLabels, so it must be 0 to 2 or
        // this line throws.
        int theme = preferences.getInt("KEY_APP_THEME", 0);
        themeText.setText(themeLabels[theme]);
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int id = button.getId();
        if (id == R.id.checkBoxSettingsSync) {
            dataManager.sync.setEnabled(checked);
        } else if (id == R.id.checkBoxDashboardAnimations) {
            preferences.edit().putBoolean("DASHBOARD_IMAGE_ANIMATION", checked).apply();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        FragmentManager manager = L();
        // This is a tri-state Boolean compared by reference. While premium is still unknown
        // (null), the start screen and theme rows do nothing at all, and the consent row treats
        // the user as non-premium.
        Boolean b = App.getInstance().getPremiumManager().premium;
        if (id == R.id.containerStartScreen) {
            if (b == Boolean.TRUE) {
                SelectionDialogFragment.show(manager, U(R.string.aboutSettings_startScreen),
                    startScreenLabels,
                    null,
                    "START_SCREEN");
            } else if (b == Boolean.FALSE) {
                PurchaseDialogFragment.show(manager);
            }
        } else if (id == R.id.containerAccountGoogle) {
            AccountDialogFragment.show(manager);
        } else if (id == R.id.containerRasterStyle) {
            // Unlike the other rows, this dialog uses the field F rather than the manager from
            // L().
            FragmentManager manager2 = F;
            new PelbeLorFragment().l1(manager2, "genre-dialog");
        } else if (id == R.id.containerRasterTextSize) {
            SelectionDialogFragment.show(manager, U(R.string.aboutSettings_rasterTextSize),
                AppSettings.rasterSizeLabels,
                AppSettings.rasterSizeValues,
                "RASTER_SIZE_PERCENT");
        } else if (id == R.id.containerRasterFont) {
            SelectionDialogFragment.show(manager, U(R.string.aboutSettings_rasterFont),
                AppSettings.rasterFontLabels,
                AppSettings.rasterFontValues,
                "RASTER_FONT");
        } else if (id == R.id.containerSettingsChatPreview) {
            SelectionDialogFragment.show(manager, U(R.string.aboutSettings_chatPreview),
                AppSettings.chatPreviewLabels,
                AppSettings.chatPreviewValues,
                "CHAT_PREVIEW");
        } else if (id == R.id.containerChannelsSetting) {
            // The intent is built from the context returned by C().
            Intent intent = new Intent(C(), ChannelSettingsActivity.class);
            c1(intent, null);
        } else if (id == R.id.containerRefreshBroadcastsSetting) {
            AsyncExecutor executor = AsyncExecutor.getInstance();
            Runnable runnable = syncRunnable;
            AsyncExecutor.Task task = new AsyncExecutor.Task(runnable, null);
            // The toast appears straight away and does not wait for the caches to be cleared.
            executor.executorService.submit(task);
            Toast.makeText(z(), R.string.status_refreshBroadcastData, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.containerThemeSetting) {
            if (b == Boolean.TRUE) {
                SelectionDialogFragment.show(manager, U(R.string.aboutSettings_themeSetting),
                    themeLabels,
                    themeValues,
                    "KEY_APP_THEME");
            } else if (b == Boolean.FALSE) {
                PurchaseDialogFragment.show(manager);
            }
        } else if (id == R.id.containerConsentSetting) {
            if (b == Boolean.TRUE) {
                AdsOrPremiumDialog.show(M0(), true);
            } else {
                // The row stays disabled until onConsentFormEvent runs, which stops a second form
                // load from starting while the first is pending.
                view.setEnabled(false);
                // The consent form is loaded here; it is shown later in onConsentFormEvent.
                ConsentManager.loadConsentForm(O0(), false);
            }
        }
    }

    @l_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConsentFormEvent(ConsentFormEvent event) {
        // The form is shown only when the lifecycle is at least STARTED, but the row is re-enabled
        // in every case so it never stays locked.
        if (d0.b.compareTo(Lifecycle.State.STARTED) >= 0) {
            event.form.showForm(M0(), false);
        }
        consentContainer.setEnabled(true);
    }

    @Override
    public void E0() {
        S = true;
        // Registers on the event bus for as long as the fragment is in this state; F0 unregisters
        // it.
        c_2.b().l(this);

        List dataChannels = dataManager.channels;
        // channels must be loaded by this point; a null list is treated as a broken state.
        if (dataChannels == null) {
            throw new IllegalStateException("Internal error");
        }
        int totalChannelCount = dataChannels.size();

        // Gives a status such as 12 of 80, meaning selected channels against all channels.
        String status = V(R.string.aboutSettings_channelsSettingsStatus,
            dataManager.getSelectedChannels().size(), totalChannelCount);
        channelsText.setText(status);
    }

    @Override
    public void F0() {
        S = true;
        c_2.b().p(this);
    }

    @l_2(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(AccountStateEvent event) {
        updateSummaries();
    }

    @l_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PurchaseStateEvent event) {
        updateSummaries();
    }

    @l_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(SelectionDialogFragment.SelectedEvent event) {
        updateSummaries();
        // A theme change only takes effect once the activity is recreated, so the activity is
        // rebuilt here.
        if (event.key.equals("KEY_APP_THEME")) {
            int checked = preferences.getInt("KEY_APP_THEME", 0);
            themeText.setText(themeLabels[checked]);
            z().recreate();
        }
    }

    public void updateSummaries() {
        // The sync switch can only be used while an account is signed in.
        if (purchaseManager.isSignedIn()) {
            accountText.setText(purchaseManager.getAccountName());
            syncSwitch.setEnabled(true);
        } else {
            accountText.setText(R.string.premium_selecting_account_none);
            syncSwitch.setEnabled(false);
        }
        int displayIndex = preferences.getInt("START_SCREEN", 0);
        // The start screen value is an index into the three labels, with 0 as the default.
        startScreenText.setText(startScreenLabels[displayIndex]);

        boolean hasAnimations = preferences.getBoolean("DASHBOARD_IMAGE_ANIMATION", true);
        dashboardAnimationSwitch.setChecked(hasAnimations);

        int styleValue = settings.getRasterStyle();
        int[] values = AppSettings.rasterStyleValues;
        int[] labels = AppSettings.rasterStyleLabels;
        rasterStyleText.setText(AppSettings.labelFor(styleValue, values, labels));

        // These defaults (100 percent, font 1) have to match the values the grid itself uses, or
        // the label shown here will not match what is displayed.
        int textSize = settings.preferences.getInt("RASTER_SIZE_PERCENT", 100);
        rasterTextSizeText.setText(AppSettings.labelFor(textSize, AppSettings.rasterSizeValues, AppSettings.rasterSizeLabels));

        int fontStyle = settings.preferences.getInt("RASTER_FONT", 1);
        int[] fontValues = AppSettings.rasterFontValues;
        int[] fontLabels = AppSettings.rasterFontLabels;
        rasterFontText.setText(AppSettings.labelFor(fontStyle, fontValues, fontLabels));

        int chatPreview = settings.getChatPreview();
        int[] chatPreviewValues = AppSettings.chatPreviewValues;
        int[] chatPreviewLabels = AppSettings.chatPreviewLabels;
        chatPreviewText.setText(AppSettings.labelFor(chatPreview, chatPreviewValues, chatPreviewLabels));
    }
}
