/*
 * Process-wide singleton holding the two flags that prepare sets and that isReusable reads to
 * track SDK startup.
 */
package ads.network;

public class AdMobInitState {
	public static AdMobInitState instance = null;

	public static synchronized AdMobInitState getInstance() {
		if (instance == null) instance = new AdMobInitState();
		return instance;
	}

	public boolean initialized = false;
	public boolean initializing = false;
}
