/*
 * Tests AppSettingsCache against BackendStandIn. start() points the app at the backend and waits
 * until App's own cache holds settings. The first test reads the values, stops the backend and
 * builds a second cache from the stored file alone. It then checks that the user message is shown
 * once only. The second test puts an HTML page where the settings file belongs and builds a cache.
 * It checks that the cache discards the file and posts a sticky LoginRequiredEvent. It then shows
 * that a ToolbarActivity consumes this event and adds the "browser-login" fragment. stop() removes
 * all sticky events, so none reaches a later test.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.pelbelor.ToolbarActivity;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The remote settings (job 27): downloaded from the backend stand-in, stored ciphered, read back; the user message. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsCacheTest {
    private BackendStandIn backend;
    private App app;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        // App's cache, made before backend_url was set, fetches the settings from there
        for (int i = 0; i < 100 && app.getAppSettings().settings == null; i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        backend.stop();
        // The default EventBus is shared across the process, so sticky events would otherwise
        // survive into the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void settingsAreDownloadedStoredAndTheirMessageShownOnce() throws Exception {
        AppSettingsCache cache = app.getAppSettings();
        assertEquals("127.0.0.1:8888", cache.getChatServer());
        assertEquals(2, cache.getPremiumProducts().size());
        assertEquals(0, cache.getChatPercent());

        // the stored file is read without the backend
        backend.stop();
        // This cache is built while the backend is stopped, so its values can only come from the
        // stored file.
        AppSettingsCache stored = new AppSettingsCache(app, Executors.newSingleThreadExecutor(), app.getPreferences());
        assertTrue(stored.getPremiumProducts().get(0).defaultSelection_);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The call returns true when it shows the dialog.
        assertTrue(stored.showUserMessage(activity, false));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("backend stand-in"));
        // shown once only: remembered by its text
        assertFalse(stored.showUserMessage(activity, false));
    }

    @Test
    public void aLoginPageInsteadOfTheFileIsDroppedAndAsksForTheBrowserLogin() throws Exception {
        // The file the cache reads its stored settings from, inside the app's private files
        // directory.
        File file = app.getFileStreamPath("app.settings");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("<html><body>Please log in</body></html>".getBytes("UTF-8"));
        }
        // The check happens while the cache is constructed: right afterwards settings are null,
        // the file is gone and the event has been posted.
        AppSettingsCache cache = new AppSettingsCache(app, Executors.newSingleThreadExecutor(), app.getPreferences());
        assertNull(cache.settings);
        assertFalse(file.exists());
        assertNotNull(EventBus.getDefault().getStickyEvent(LoginRequiredEvent.class));

        // any screen coming to the front shows the prompt to log in with the browser (on a bus whose main-thread
        // poster is not left waiting for a looper of an earlier test)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        EventBus stale = EventBus.getDefault();
        // Clearing the private static field makes EventBus.getDefault build a new bus. The login
        // event is then carried over from the old bus.
        bus.set(null, null);
        EventBus.getDefault().postSticky(stale.getStickyEvent(LoginRequiredEvent.class));
        // The assertions below show that the activity takes the sticky event off the bus and opens
        // the login prompt.
        ToolbarActivity activity = Robolectric.setupActivity(ToolbarActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(EventBus.getDefault().getStickyEvent(LoginRequiredEvent.class));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("browser-login"));
    }
}
