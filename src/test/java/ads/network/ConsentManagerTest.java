/*
 * Walks the ad consent flow through ConsentManager. Consent info is requested, the form is loaded
 * and shown, and an answer is simulated. The resolved state is then checked to survive a new start
 * of the consent SDK. The test registers itself on the default EventBus, and each loaded form
 * arrives as a ValueWrapper event that onEvent keeps in loadedForm. Every asynchronous step is
 * followed by idling the main looper so its callbacks run before the assertions.
 */
package ads.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.prefs.ValueWrapper;

import de.greenrobot.tvguide.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ad consent (job 26): asked with the consent form, stored, read back, asked again from the settings. */
@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    /**
     * Last form delivered on the EventBus; reset to null to tell whether a later load delivers
     * one.
     */
    private ValueWrapper loadedForm;

    @Subscribe
    public void onEvent(ValueWrapper form) {
        loadedForm = form;
    }

    @Test
    public void consentIsAskedStoredAndChangedFromTheSettings() {
        App app = (App) RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        EventBus.getDefault().register(this);

        ConsentManager.requestConsentInfo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Requesting consent info alone leaves consent unresolved; only an answer in the form
        // resolves it.
        assertFalse(ConsentManager.isConsentResolved(activity));

        ConsentManager.loadConsentForm(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loadedForm);
        loadedForm.value.showForm(activity, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        answer(loadedForm, "consent://dismiss?personalized=false");
        assertFalse(dialog.isShowing());
        assertTrue(ConsentManager.isConsentResolved(activity));

        // stored: read back by a new start of the SDK, also after asking the consent server again
        f.e.b.d.g.g.z0.instance = null;
        ConsentManager.requestConsentInfo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConsentManager.isConsentResolved(app));

        // the settings' consent row loads the form even when consent is not required any more
        loadedForm = null;
        // With consent already resolved, loading with true delivers no form, as the check below
        // shows; with false the form is loaded anyway.
        ConsentManager.loadConsentForm(app, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, loadedForm);
        ConsentManager.loadConsentForm(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        loadedForm.value.showForm(activity, false);
        answer(loadedForm, "consent://dismiss?personalized=true");
        // The personalized=true answer ends up stored as the personalized_ads preference.
        assertTrue(f.e.b.d.g.g.z0.a(app).consentInformation.preferences.getBoolean("personalized_ads", false));
    }

    /** A tap on one of the form's answers. */
    private static void answer(ValueWrapper form, String link) {
        f.e.b.d.g.g.s shown = (f.e.b.d.g.g.s) form.value.consentForm;
        new f.e.b.d.g.g.f0(shown.g, null).shouldOverrideUrlLoading(shown.g, link);
    }
}
