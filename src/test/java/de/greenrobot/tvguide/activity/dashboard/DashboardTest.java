package de.greenrobot.tvguide.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ValueWrapper;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.widget.FeedbackLayout;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher dashboard as the launcher starts it: its panels, drawer, feedback prompt and the forward to the start screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /** Launches the dashboard for a returning user (an account known: no setup). */
    private Dashboard2Activity launch(Intent intent) {
        // The account hash is committed before the activity is built, since the startup reads it.
        app.getPreferences().edit().putString("purchases.user.account.hash", "known").commit();
        Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class, intent).setup().get();
        // Idles so dialogs and forwards posted during startup have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    @Test
    public void launcherOpensDashboardWhoseDrawerEntryOpensItsScreen() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Dashboard2Activity.class.getName(), launcher.getComponent().getClassName());
        Dashboard2Activity dashboard = launch(launcher);
        // The first start's choice dialog shows here because the test does not mark it as shown.
        assertNull(shadowOf(dashboard).getNextStartedActivity()); // start screen: the dashboard
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag("AdsOrPremiumDialog")); // the first start's choice

        RecyclerView drawer = dashboard.findViewById(R.id.recyclerViewNavigation);
        // Row 0 is the account header; it reads "Anmelden" while no account name is set.
        assertEquals("Anmelden", ((TextView) drawer.getChildAt(0).findViewById(R.id.textView_navigation_header_account)).getText().toString());
        assertEquals("Programm", ((TextView) drawer.getChildAt(1).findViewById(R.id.navigation_item_title)).getText().toString());
        drawer.getChildAt(1).performClick();
        assertEquals("de.greenrobot.tvguide.activity.raster.RasterActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        drawer.getChildAt(0).performClick(); // the header: settings, where the account is chosen
        assertEquals("de.greenrobot.tvguide.activity.about.AboutMobileActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherForwardsToStartScreenButTaskStackDoesNot() {
        // START_SCREEN 2 forwards the launcher start to the channel list.
        app.getPreferences().edit().putInt("START_SCREEN", 2).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity",
                shadowOf(launch(launcher)).getNextStartedActivity().getComponent().getClassName());

        // This extra makes the dashboard ignore the start screen preference, so returning through
        // the task stack stays on it.
        Intent fromTaskStack = new Intent(app, Dashboard2Activity.class).putExtra("EXTRA_IGNORE_PREF_START_ACTIVITY", true);
        assertNull(shadowOf(launch(fromTaskStack)).getNextStartedActivity());
    }

    @Test
    public void dashboardShowsFiguresOfTheBackendsData() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File("stubs/backend"), 0);
        try {
            // The backend's url is written before the launch so the startup fetches from it.
            app.getPreferences().edit().putString("backend_url", backend.url()).commit();
            Dashboard2Activity dashboard = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Teaser 2 is the prime time one, showing "Heute Abend".
            TeaserFragment primeTime = dashboard.getTeaser(2);
            int evening = TimeFormatter.getDateInt(TimeFormatter.getEveningMillis());
            // Polls up to 200 × 50 ms = 10 s, idling the main looper each round so results posted
            // to it reach the adapter.
            for (int i = 0; i < 200 && primeTime.adapter.broadcasts.size() < 2; i++) {
                if (evening != TimeFormatter.getTodayInt()) {
                    // between midnight and 03:00 the evening is the coming one, of a programme day that the startup does
                    // not load: loaded as the grid would, once the startup has chosen the user's channels
                    app.getBroadcastManager().loadDay(evening);
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the first channel group (One, Two) of the backend's five channels is the user's
            assertEquals("2 von 5 Sendern ausgewählt", dashboard.functionsFragment.channelStatsButton.getText().toString());
            assertEquals("Keine Sendungen gemerkt", dashboard.functionsFragment.userBroadcastListButton.getText().toString());
            // at 20:15 One and Two each start a broadcast, in the user's channel order
            assertEquals("Heute Abend", primeTime.textViewTime.getText().toString());
            assertEquals(2, primeTime.adapter.broadcasts.size());
            // Channel 1 comes first because the user's channel order decides the order of the
            // teaser.
            assertEquals(1, (int) primeTime.adapter.broadcasts.get(0).getChannelId());
            assertEquals("Inside the Glacier", primeTime.adapter.broadcasts.get(1).getTitle());

            // a second dashboard of the process (the list widget's "Premium holen"), blocks fresh: as the first
            app.getAccountManager().setAccountName("viewer@example.org");
            Dashboard2Activity second = launch(new Intent(app, Dashboard2Activity.class).putExtra("open_purchase_dialog", true));
            for (int i = 0; i < 200 && second.getTeaser(2).adapter.broadcasts.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, second.getTeaser(2).adapter.broadcasts.size());
            RecyclerView drawer = second.findViewById(R.id.recyclerViewNavigation);
            assertEquals("viewer@example.org", ((TextView) drawer.getChildAt(0).findViewById(R.id.textView_navigation_header_account)).getText().toString());
            // The open_purchase_dialog extra makes the second dashboard show the purchase dialog.
            assertNotNull(second.getSupportFragmentManager().findFragmentByTag("PurchaseDialogFragment"));

            // the picture its tile asks for (size suffix "=s<pixels>-c") is loaded
            String picture = primeTime.adapter.buildLogoUrl(primeTime.adapter.broadcasts.get(1));
            // The lookup returns null until the picture is cached; polled up to 10 s like the
            // teaser.
            for (int i = 0; i < 200 && primeTime.adapter.imageLoader.lookup(picture, null) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(primeTime.adapter.imageLoader.lookup(picture, null));
        } finally {
            // Stopped in finally so a failing assert does not leave the backend running for the
            // next test.
            backend.stop();
        }
    }

    /** DashboardStartup: a new user (no account known) goes to the setup first, with no startup dialog. */
    @Test
    public void startupRunsSetupForANewUser() {
        // No account hash is written here, so the user counts as new.
        Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de.greenrobot.tvguide.activity.setup.SetupActivity",
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("AdsOrPremiumDialog"));
    }

    /** DashboardStartup: after the first start's choice, a free user is asked for ad consent before any other dialog. */
    @Test
    public void startupAsksForConsentBeforeOtherDialogs() {
        f.e.b.d.g.g.z0.instance = null; // the consent SDK (stand-in) starts anew
        // Resetting this flag makes the first start's choice due again, after which consent is
        // asked.
        app.getSharedPreferences("primeconfig", Context.MODE_PRIVATE).edit().putBoolean("choose_ads_or_premium_shown", false).commit();
        app.getPreferences().edit().putString("purchases.user.account.hash", "known").commit();
        ActivityController<Dashboard2Activity> controller = Robolectric.buildActivity(Dashboard2Activity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dashboard2Activity dashboard = controller.get();

        // the consent form (without a backend here, a network error dialog may show beside it)
        ValueWrapper loaded = dashboard.consentForm;
        f.e.b.d.g.g.s shown = (f.e.b.d.g.g.s) loaded.value.consentForm;
        assertTrue(shown.f.isShowing());
        assertFalse(ads.network.ConsentManager.isConsentResolved(dashboard));
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("PurchaseDialogFragment"));

        // Home and back with the form unanswered: the startup runs again, no second form; the answer closes it
        Dialog form = shown.f;
        // Leaving and coming back runs the startup again. assertSame then shows the same form
        // wrapper was kept, not a second one loaded.
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loaded, dashboard.consentForm);
        assertTrue(form.isShowing());
        new f.e.b.d.g.g.f0(shown.g, null).shouldOverrideUrlLoading(shown.g, "consent://dismiss?personalized=false");
        assertFalse(form.isShowing());
    }

    @Test
    public void feedbackPromptStepsAndNeverAgainChoice() {
        // Built without an intent. On the first start the prompt is only scheduled: its next time
        // is set into the future.
        ActivityController<Dashboard2Activity> controller = Robolectric.buildActivity(Dashboard2Activity.class).setup();
        ViewGroup container = controller.get().findViewById(R.id.mainContainerDashboard);
        assertFalse(container.getChildAt(0) instanceof FeedbackLayout); // first start: only scheduled
        assertTrue(app.getPreferences().getLong("FEEDBACK_NEXT_TIME_TO_SHOW_MS", 0) > System.currentTimeMillis());

        // Three shown activities and a next time of 1 ms, long past, make the prompt due at the
        // next resume.
        Collections.addAll(app.getAdMediator().shownActivities, Activity.class, Activity.class, Activity.class);
        app.getPreferences().edit().putLong("FEEDBACK_NEXT_TIME_TO_SHOW_MS", 1).commit();
        // The prompt is decided on resume, so pause and resume make the dashboard check again.
        controller.pause().resume();
        FeedbackLayout prompt = (FeedbackLayout) container.getChildAt(0);
        assertEquals("Gefällt dir der TV Guide?", prompt.questionText.getText().toString());
        prompt.firstButton.performClick(); // yes: rate?
        assertEquals("Magst du uns im Store bewerten?", prompt.questionText.getText().toString());
        prompt.secondButton.performClick(); // later: hidden till the remind time
        assertFalse(container.getChildAt(0) instanceof FeedbackLayout);
        assertTrue(app.getPreferences().getLong("FEEDBACK_NEXT_TIME_TO_SHOW_MS", 0) > System.currentTimeMillis());

        app.getPreferences().edit().putLong("FEEDBACK_NEXT_TIME_TO_SHOW_MS", 1).commit();
        controller.pause().resume();
        prompt = (FeedbackLayout) container.getChildAt(0);
        prompt.secondButton.performClick(); // no: feedback?
        assertEquals("Was können wir besser machen?", prompt.questionText.getText().toString());
        prompt.thirdButton.performClick(); // never ask again
        // Even after a resume the prompt stays hidden, and the choice is stored as
        // FEEDBACK_NEVER_AGAIN.
        controller.pause().resume();
        assertFalse(container.getChildAt(0) instanceof FeedbackLayout);
        assertTrue(app.getPreferences().getBoolean("FEEDBACK_NEVER_AGAIN", false));
    }
}
