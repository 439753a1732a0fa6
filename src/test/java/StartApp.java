/*
 * Boots the app under Robolectric against a BackendStandIn that serves files from stubs/backend.
 * It then launches the package's launcher activity and prints what the dashboard, its teaser rows
 * and the navigation drawer show. The backend_url preference is pointed at the BackendStandIn
 * before the activity starts. The main looper is then polled until channels, teaser row 2 and the
 * remote settings have arrived, because those loads run off the main thread and post their results
 * back. The test asserts nothing; its output is the result, and the finally block stops the
 * BackendStandIn even when a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.TestApp;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;
import de.greenrobot.tvguide.activity.dashboard.TeaserFragment;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README, "Start"): the backend stand-in up, then the host's part done under Robolectric: the App
 * created (TestApp: App with the manifest's content providers), the launcher intent resolved and its activity started; prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The second argument is 0 here; every later use reads the address back from url() rather
        // than assuming one.
        BackendStandIn backend = new BackendStandIn(new File("stubs/backend"), 0);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // commit() writes synchronously, unlike apply(), so the URL is stored before the
            // activity below starts loading.
            app.getPreferences().edit().putString("backend_url", backend.url()).commit();
            // The launcher intent is resolved from the package's manifest; if no launcher activity
            // were declared it would be null and the next line would throw.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Backend stand-in at " + backend.url() + "; launcher activity " + launcher.getComponent().getClassName());
            // setup() drives the activity through create, start, resume and visible, so its
            // fragments and views exist when they are read below.
            Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class, launcher).setup().get();
            app.waitUntilInitialized();
            // the launcher's init: channels from the backend, then the teaser rows' days
            for (int i = 0; i < 200 && (app.getChannelManager().isUpdateDue() || dashboard.getTeaser(2).adapter.broadcasts.isEmpty()
                    || app.getAppSettings().settings == null); i++) {
                // Up to 200 rounds of 50 ms, about 10 seconds. Each round sleeps so background
                // loads can progress, then idles the paused main looper so the results they posted
                // are delivered. The loop ends early once channels are no longer due, teaser 2
                // holds broadcasts and settings are set.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(500); // blocks of further channels stored later
            // Delivers whatever was posted during the half-second wait.
            shadowOf(Looper.getMainLooper()).idle();
            // Reports whether remote settings arrived and from which URL, with the SKUs and banner
            // provider names the app built from them.
            System.out.println("Remote settings " + (app.getAppSettings().settings != null ? "read from " + app.getAppSettings().url : "not read")
                    + "; products: " + app.getPremiumManager().premiumProducts.getProducts().stream().map(p -> p.getSku()).collect(Collectors.joining(", "))
                    + "; banner providers: " + app.getAdMediator().bannerProviders.stream().map(p -> p.providerName).collect(Collectors.joining(", ")));
            System.out.println("Title: " + dashboard.getSupportActionBar().getTitle());
            System.out.println("Dashboard:");
            print(dashboard.functionsFragment.getView(), "  ");
            // Rows are numbered from 1, as getTeaser expects, up to the count of TEASER_LABELS.
            for (int row = 1; row <= Dashboard2Activity.TEASER_LABELS.length; row++) {
                TeaserFragment teaser = dashboard.getTeaser(row);
                System.out.println("  " + teaser.textViewTime.getText() + " (" + TimeFormatter.formatTime(teaser.requestId) + " CET):");
                for (Broadcast broadcast : teaser.adapter.broadcasts) {
                    // Each broadcast's channel is looked up in the ChannelManager by its id for
                    // the long name.
                    System.out.println("    " + app.getChannelManager().getChannel(broadcast.getChannelId()).getLongName() + ": " + broadcast.getTitle());
                }
            }
            // false opens the drawer without animation, so one idle of the main looper is enough
            // before its list is read.
            dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Drawer (opened):");
            print(dashboard.findViewById(R.id.recyclerViewNavigation), "  ");
            Intent next = shadowOf(dashboard).getNextStartedActivity(); // a first start: the setup (no account yet)
            System.out.println("Started over the dashboard: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        } finally {
            backend.stop();
        }
    }

    /** The texts of the visible views, one a line, indented by depth. */
    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text prints nothing: TextView is not a ViewGroup, so the else
        // branch does not take it either.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get two more spaces only when this group has an id, so groups without
                // one add no depth. For example, a group with an id at indent "  " gives its
                // children "    ".
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
