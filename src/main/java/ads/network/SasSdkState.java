package ads.network;

/**
 * Holds global state for the SAS SDK.
 */
public class SasSdkState {

    /**
     * This is the single shared instance, created lazily by getInstance.
     */
    public static SasSdkState instance;

    public boolean initializing;
    public boolean initialized;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized SasSdkState getInstance() {
        if (instance == null) {
            instance = new SasSdkState();
        }
        return instance;
    }

}
