/*
 * Tests the AdManager against remote settings served by a BackendStandIn. The tests cover the
 * order and weights of banner providers, which provider fills the banner container with and
 * without consent, that a sticky premium flag suppresses ads, and the rules for an interstitial.
 * Each test gets a fresh BackendStandIn, an AdManager built from the app's settings cache once it
 * has loaded, and a bare FragmentActivity. That activity's content is a FrameLayout with the
 * containerAd id. After each test the BackendStandIn is stopped and sticky EventBus events are
 * cleared, so the premium test's event does not carry over.
 */
package ads.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppSettingsCache;
import app.prefs.BooleanHolder;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads (job 25): providers from the remote settings of the backend stand-in, the waterfall, interstitial limits, premium. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private BackendStandIn backend;
    private App app;
    private AdManager ads;
    private FragmentActivity activity;
    /**
     * The banner container; showAd puts the chosen ad view into it and sets its visibility.
     */
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        AppSettingsCache settings = app.getAppSettings(); // follows backend_url: the stand-in's settings
        // Polls up to 100 times at 50 ms, about 5 seconds, for the settings to be fetched; if they
        // never arrive the loop just ends and setup goes on without them.
        for (int i = 0; i < 100 && settings.settings == null; i++) {
            Thread.sleep(50);
        }
        // Built only after the settings are read, so its provider lists come from them rather than
        // the built-in ones.
        ads = new AdManager(app, app, settings, app.getSettings());
        activity = Robolectric.setupActivity(FragmentActivity.class);
        container = new FrameLayout(activity);
        container.setId(R.id.containerAd);
        activity.setContentView(container);
    }

    @After
    public void stop() {
        backend.stop();
        // The premium test posts a sticky BooleanHolder; removing sticky events keeps it from
        // reaching the next test's AdManager.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The user's answer in the consent form (ConsentManagerTest goes through the form). */
    private void consent() {
        f.e.b.d.g.g.z0.a(app).consentInformation.setStatus(3, true);
    }

    @Test
    public void bannerProvidersComeFromTheSettingsInTheirOrderAndWeights() {
        // Order is checked by class, exactly as the settings served from stubs/backend list the
        // providers.
        assertEquals(Arrays.asList(SasAdapter.class, AdMobNetwork.class, CustomNetwork.class, DirectAdProvider.class),
                Arrays.asList(ads.bannerProviders.get(0).getClass(), ads.bannerProviders.get(1).getClass(), ads.bannerProviders.get(2).getClass(), ads.bannerProviders.get(3).getClass()));
        // The third provider, the CustomNetwork, carries the roll weight 1000 taken from the
        // settings.
        assertEquals(1000, ads.bannerProviders.get(2).rollWeight);
        // no interstitial providers in the settings: the built-in ones
        assertEquals(3, ads.interstitialProviders.size());
    }

    @Test
    public void withoutConsentOnlyTheHouseAdIsShownWithConsentTheNetworksFailAndTheCustomAdFollows() {
        // Without consent only the DirectAdProvider serves; it puts exactly one view into the
        // container and makes it visible.
        AdProvider shown = ads.showAd(activity, container);
        assertTrue(shown instanceof DirectAdProvider);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        consent();
        // AdMob's SDK is started by the first banner with consent (or was already), and tried by the next
        for (int i = 0; i < 2; i++) {
            // Two rounds, since the first may only start AdMob's SDK; idling the main looper after
            // each delivers the load results.
            ads.showAd(activity, container);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first provider failed in both rounds, the second only in the round where it was
        // tried. The waterfall then fell through to the CustomNetwork, whose banner text is
        // checked next.
        assertEquals(2, ads.bannerProviders.get(0).failureCount);
        assertEquals(1, ads.bannerProviders.get(1).failureCount);
        assertEquals("TV Guide on this machine",
                ((TextView) container.findViewById(R.id.textViewBannerText)).getText().toString());
        // findAdRequest returns the request kept for this activity; its loadedAd records which
        // provider filled it.
        assertTrue(ads.findAdRequest(activity).loadedAd instanceof CustomNetwork);
    }

    /** The built-in lists (no remote settings yet) hold Facebook: it fails (no ad server here) and the next provider follows. */
    @Test
    public void builtInListsTryFacebookAndGoOnWhenItFails() {
        // Consent comes first so the network providers are tried at all.
        consent();
        // Replaces the settings' lists with the built-in ones, which contain a FacebookNetwork.
        ads.initDefaultBannerProviders();
        ads.initDefaultInterstitialProviders();
        // the first round only prepares AdMob and Facebook, the next loads from them
        for (int i = 0; i < 2; i++) {
            ads.showAd(activity, container);
            // Each round also runs an interstitial request with a null second argument, so the
            // interstitial providers are tried too.
            ads.loadAdForRequest(new AdRequest(activity), null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one failure for Facebook in failuresByType[0]: the first round only prepared it,
        // and the second loaded and failed.
        assertEquals(1, ads.bannerProviders.stream().filter(p -> p instanceof FacebookNetwork).findFirst().get().failuresByType[0]);
        assertTrue(ads.findAdRequest(activity).loadedAd instanceof DirectAdProvider);
        assertEquals(1, container.getChildCount());
        // subList(1, 3) is the second and third interstitial providers; each must show exactly one
        // failure in failuresByType[2], and the first is not checked.
        for (AdProvider provider : ads.interstitialProviders.subList(1, 3)) {
            assertEquals(provider.providerName, 1, provider.failuresByType[2]);
        }
    }

    @Test
    public void premiumUsersSeeNoAds() {
        // With a sticky BooleanHolder(true) posted, showAd returns null, hides the container and
        // adds nothing to it.
        EventBus.getDefault().postSticky(new BooleanHolder(true));
        assertNull(ads.showAd(activity, container));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anInterstitialNeedsANewScreenAndStaysWithinTheLimit() {
        // get() alone returns the activity instance without driving its lifecycle.
        Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class).get();
        // Marking Dashboard2Activity as already shown lets register accept it once.
        ads.shownActivities.add(Dashboard2Activity.class);
        assertTrue(ads.register(dashboard));
        // no other screen shown since
        assertFalse(ads.attach(dashboard));
        // Another screen is now shown, but with interstitialCount at 1 register still refuses, so
        // the refusal comes from the count.
        ads.shownActivities.add(FragmentActivity.class);
        ads.interstitialCount = 1;
        assertFalse(ads.register(dashboard));
    }
}
