/*
 * Base activity that applies the app theme before creation, installs the toolbar as the action
 * bar, and ties ad and event handling to the lifecycle. onResume records the class in the ad
 * manager's shown list, marks its ad shown and registers the inner EventBus subscriber. onPause
 * marks the ad hidden and unregisters that subscriber, so events reach the activity only while it
 * is resumed. The subscriber turns a login-required event into a browser-login dialog and, on that
 * dialog's positive answer, launches a browser.
 */
package app.pelbelor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.Log;
import app.prefs.LoginRequiredEvent;
import ads.network.AdManager;
import ads.network.AdRequest;
import app.util.Analytics;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity with a toolbar. Applies the app theme, keeps track of shown activities and their ads
 * and opens the browser when a browser login is required.
 */
public class ToolbarActivity extends AppCompatActivity {
    /**
     * One subscriber instance per activity, so isRegistered can recognise it again on each resume.
     */
    public final EventBusSubscriber eventSubscriber = new EventBusSubscriber();
    public App app;
    public boolean destroyed;
    public Toolbar toolbar;
    /**
     * Filled by setupToolbar. setToolbarTextAlpha keeps its RGB bits and replaces only the alpha.
     */
    public int defaultTextColor;
    public boolean created;
    public boolean skipLogging;
    /**
     * Theme applied in onCreate. onStart compares it with the app's current theme and recreates
     * the activity when they differ.
     */
    public int themeResId;

    /**
     * Hook called at the end of setupToolbar, once the toolbar is the support action bar. It does
     * nothing here.
     */
    public void onToolbarReady(Toolbar toolbar) {
    }

    /**
     * Disables automatic logging of this class in analytics. Must be called before onCreate.
     */
    public void disableNameLogging() {
        // onCreate reads skipLogging, so setting it afterwards would have no effect.
        if (created) {
            throw new RuntimeException("Must be called before calling onCreate of this class");
        }
        skipLogging = true;
    }

    public AdManager getStore() {
        return app.getAdMediator();
    }

    /** The dashboard's name for getStore. */
    public AdManager getAdManager() {
        return getStore();
    }

    public void setContentBackground(int pickedColor) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(pickedColor);
        }
    }

    /**
     * Each text is written only when the action bar doesn't already hold that same string object.
     */
    public void setActionBarTexts(String title, String subtitle) {
        ActionBar c = getSupportActionBar();
        if (c == null) {
            return;
        }
        if (c.getTitle() != title) {
            c.setTitle(title);
        }
        if (c.getSubtitle() != subtitle) {
            c.setSubtitle(subtitle);
        }
    }

    public void setToolbarTextAlpha(int i) {
        // i becomes the alpha byte of the default text color
        int alpha = (i << 24) | (defaultTextColor & 0x00FFFFFF);
        if (toolbar != null) {
            toolbar.setTitleTextColor(alpha);
            toolbar.setSubtitleTextColor(alpha);
        }
    }

    public void setupToolbar() {
        // Must run after the content view is set, since the toolbar is looked up by id in the
        // layout.
        defaultTextColor = ContextCompat.getColor(getApplicationContext(), R.color.primary_text_default_pg_dark);
        toolbar = (Toolbar) findViewById(R.id.pgToolbar);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar c = getSupportActionBar();
        if (c != null) {
            c.setDisplayHomeAsUpEnabled(true);
        }
        onToolbarReady(toolbar);
    }

    public void attachScrollListener(NestedScrollView scrollView, int targetHeight, int toolbarHeight, boolean logToolbar) {
        // The listener is called once right away with the current scroll position, so its effect
        // matches an already-scrolled view before the user scrolls.
        final ScrollAlphaListener scrollListener = new ScrollAlphaListener(this, toolbarHeight, targetHeight, logToolbar);
        scrollView.setOnScrollChangeListener(scrollListener);
        int y = scrollView.getScrollY();
        scrollListener.onScrollChange(scrollView, 0, y, 0, 0);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onBackPressed() {
        final AdRequest request = getStore().findAdRequest(this);
        if (request != null) {
            request.loadedAd.getClass();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app = (App) getApplication();
        // The theme must be set before super.onCreate so that views created during creation use
        // it. The id is kept for the check in onStart.
        final int themeResource = app.getThemeResource();
        setTheme(themeResource);
        themeResId = themeResource;
        super.onCreate(savedInstanceState);
        // Analytics is switched on for every activity. The class name is logged and counted as an
        // impression unless disableNameLogging ran first.
        Analytics.enabled = true;
        if (!skipLogging) {
            String name = getClass().getName();
            Analytics.log(name);
            Analytics.trackImpression(name);
        }
        created = true;
    }

    @Override
    public void onDestroy() {
        // The flag is set before the ad cleanup, so isDestroyed already reports true while that
        // cleanup runs.
        destroyed = true;
        final AdManager store = getStore();
        store.removeAdFromActivity(this);
        store.dismissPendingAd(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        final AdManager ads = getStore();
        AdRequest request = ads.findAdRequest(this);
        if (request != null) {
            request.loadedAd.onAdHidden(request);
        }

        // Now unregister any subscriber since this activity is being paused.
        EventBus.getDefault().unregister(eventSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();

        AdManager store = getStore();


        List<Class<? extends Activity>> activities = store.shownActivities;

        // The class is appended only when it differs from the last entry. Resuming the same
        // activity twice in a row adds one entry, while A, B, A adds three.
        if (activities.isEmpty() || activities.get(activities.size() - 1) != this.getClass()) {
            store.shownActivities.add(this.getClass());
        }
        AdRequest request = store.findAdRequest(this);
        if (request != null) {
            request.loadedAd.onAdShown(request);
        }

        final EventBus eventBus = EventBus.getDefault();
        EventBusSubscriber listener = this.eventSubscriber;
        boolean registered;
        // Registering is skipped when the subscriber is already registered, since EventBus throws
        // on a second register of the same subscriber.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(listener);
        }
        if (!registered) {
            EventBus.getDefault().register(this.eventSubscriber);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // recreate the activity if its theme has changed
        if (themeResId != app.getThemeResource()) {
            recreate();
        }
    }

    public class EventBusSubscriber {
        /**
         * Because the event is sticky, one posted while no activity is registered is delivered
         * when the next one registers. Removing it at once keeps later activities from showing the
         * dialog again.
         */
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
        public void onEventMainThread(LoginRequiredEvent event) {
            EventBus.getDefault().removeStickyEvent(event);
            final ToolbarActivity activity = ToolbarActivity.this;
            final int code = LoginDialogFragment.DEFAULT_CODE;
            final String title = activity.getString(R.string.error_generalTitle);
            final String message = activity.getString(R.string.dialog_browser_login_required);
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The dialog is created only when none exists under the browser-login tag, so repeated
            // events don't stack dialogs. The back-stack entry lets Back remove it.
            final Fragment oldFragment = fragmentManager.findFragmentByTag("browser-login");
            if (oldFragment == null) {
                final LoginDialogFragment fragment = new LoginDialogFragment();
                final Bundle args = new Bundle();
                args.putString("title", title);
                args.putString("message", message);
                fragment.setArguments(args);

                final FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.addToBackStack(null);
                fragment.show(ft, "browser-login");
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onEventMainThread(LoginDialogFragment.ConfirmParams params) {
            // Only code 0 from the browser-login dialog opens the browser. The cancel code 1 and
            // other tags are ignored.
            if (params.tag.equals("browser-login") && params.code == 0) {
                final Activity activity = ToolbarActivity.this;
                boolean success;
                PackageManager pm = activity.getPackageManager();
                success = false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                try {
                    // A view intent for a web address finds which app would handle it. That app's
                    // activity is then started by component name with a main intent.
                    ActivityInfo info = intent.resolveActivityInfo(pm, 0);
                    if (info != null) {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setClassName(info.packageName, info.name);
                        activity.startActivity(i);
                        success = true;
                    }
                } catch (Exception e) {
                    Log.warn("Could not open browser", e);
                }
                // The toast covers both cases: no app resolved, or starting the resolved app
                // threw.
                if (!success) {
                    Toast.makeText(activity.getApplicationContext(), R.string.error_appUnavailable, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
