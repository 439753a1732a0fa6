/*
 * Drives the first-run SetupActivity through Robolectric against a BackendStandIn, whose url()
 * start writes into the backend_url preference before any test opens the activity. Each test calls
 * open to build the activity and fetch the AccountDialogFragment in its container, then acts on
 * the dialog's sign-in or sign-out button. signIn replays a result for the activity that the click
 * started back into the setup activity, then drains the main looper so queued callbacks run before
 * the assertions. stop shuts the backend down after each test.
 */
package de.greenrobot.tvguide.activity.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.broadcast.AccountManager;
import app.settings.about.AccountSignInCallback;

import backend.BackendStandIn;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import signin.AccountChooser;
import signin.SignOutService;

/** First-run setup: the account dialog in SetupActivity, Google Sign-In answered by its served client or the account chooser and sign-out stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignOutService.class)
public class SetupActivityTest {

    private BackendStandIn backend;
    private App app;
    /**
     * Set by open and null until it runs, so every test must call open before signIn or any use of
     * the dialog.
     */
    private SetupActivity setup;
    private AccountDialogFragment dialog;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        // Blocks until App initialization is done, so the preferences and managers used below
        // exist.
        app.waitUntilInitialized();
        // commit writes synchronously, so the URL is stored before the activity or any manager
        // reads it.
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the dialog fragment is
        // already attached when it is looked up.
        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // The cast assumes the container holds the AccountDialogFragment; any other fragment there
        // makes it throw ClassCastException.
        dialog = (AccountDialogFragment) setup.getSupportFragmentManager().findFragmentById(R.id.container_setup);
    }

    /** Clicks "sign in" and hands the dialog the result of the sign-in activity it started. */
    private void signIn(int resultCode, Intent result) {
        dialog.buttonSignInOrOut.performClick();
        // If the click started no activity for a result, getNextStartedActivityForResult returns
        // null and this line throws.
        Intent request = shadowOf(setup).getNextStartedActivityForResult().intent;
        // The result is matched to the request intent, so it reaches the request code the dialog
        // used.
        shadowOf(setup).receiveResult(request, resultCode, result);
        // Runs whatever the result handling posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInStoresAccountAndSyncsChannels() throws Exception {
        // Fills the channel list from the backend before the activity opens.
        app.getChannelManager().updateChannelsFromServer();
        open();
        // With no account signed in, the skip button is offered.
        assertEquals(View.VISIBLE, dialog.buttonSkipSignIn.getVisibility());
        signIn(Activity.RESULT_CANCELED, AccountChooser.left()); // cancelled: no message, the dialog stays
        assertNull(ShadowToast.getLatestToast());
        assertFalse(setup.isFinishing());

        // The chooser returns a mixed-case name; the assertions below expect it stored
        // lower-cased.
        signIn(Activity.RESULT_OK, AccountChooser.chosen("Viewer@example.org"));

        AccountManager accounts = app.getAccountManager();
        assertEquals("viewer@example.org", accounts.getAccountName());
        // The stored hash must be hashAccountName of the lower-cased name, so it is computed after
        // lower-casing.
        assertEquals(AccountManager.hashAccountName("viewer@example.org"), app.getPreferences().getString("purchases.user.account.hash", null));
        assertTrue(setup.isFinishing()); // back to the dashboard
        // AccountChangedEvent started the channel sync: the backend holds the user's channels
        for (int i = 0; i < 200 && app.getPreferences().getString("USER_CHANNEL_SYNC_USER", null) == null; i++) Thread.sleep(50);
        List<Integer> mine = app.getChannelManager().getUserChannelIds();
        // The backend's answer for this account hash must equal the local user channel ids, which
        // shows the sync reached it.
        assertEquals(mine, app.getRpcClient().syncUserChannels(accounts.getAccountHash(), Arrays.asList(1), 0).getChannelIdsList());
    }

    /** Without Play services the served client's sign-in activity answers "sign-in failed": the code's message. */
    @Test
    public void failedSignInShowsError() {
        open();
        dialog.buttonSignInOrOut.performClick();
        Intent request = shadowOf(setup).getNextStartedActivityForResult().intent;
        // Runs the Play services sign-in hub on the dialog's own request, so its result code and
        // intent are whatever it sets when Play services are absent.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request).setup().get();
        // Hands the hub's result back as if the system had returned it.
        shadowOf(setup).receiveResult(request, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.sign_in_failure_account), ShadowToast.getTextOfLatestToast());
        assertNull(app.getAccountManager().getAccountName());
        assertFalse(setup.isFinishing());
    }

    /** Sign-out clears the account once Play services (the stand-in) confirm it; a failed sign-out leaves it. */
    @Test
    public void signOutClearsAccount() {
        // An account set before open makes the dialog show the sign-out label.
        app.getAccountManager().setAccountName("viewer@example.org");
        open();
        assertEquals(app.getString(R.string.sign_out_action), dialog.buttonSignInOrOut.getText().toString());

        // Calls the sign-in callback directly with a failed task; the stored account name must
        // survive it.
        new AccountSignInCallback(dialog).onComplete(Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR)));
        assertEquals("viewer@example.org", app.getAccountManager().getAccountName());

        dialog.buttonSignInOrOut.performClick(); // "Abmelden"
        // Sign-out completes through callbacks on the main looper, so they are drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getAccountManager().getAccountName());
        // After sign-out the hash preference holds the literal "none".
        assertEquals("none", app.getPreferences().getString("purchases.user.account.hash", null));
        assertTrue(setup.isFinishing());
    }
}
