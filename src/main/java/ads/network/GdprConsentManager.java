package ads.network;

/**
 * Process-wide holder of the ad SDK init flags. Callers synchronize on the instance before
 * changing them.
 */
public class GdprConsentManager {
    public static GdprConsentManager instance;
    public boolean initializing;
    public boolean initialized;
    /** Set by MoPubInitListener once MoPub is initialized: its GDPR handling is ready, or MoPub is off. */
    public boolean gdprReady;
    public boolean moPubEnabled = true;

    /**
     * The static synchronized modifier and the inner block both lock the class object, so the
     * instance is created once.
     */
    public static synchronized GdprConsentManager getInstance() {
        GdprConsentManager gdprConsentManager;
        synchronized (GdprConsentManager.class) {
            if (instance == null) {
                instance = new GdprConsentManager();
            }
            gdprConsentManager = instance;
        }
        return gdprConsentManager;
    }
}
