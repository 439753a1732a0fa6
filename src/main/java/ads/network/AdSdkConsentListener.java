/*
 * Sets the shared AdMobInitState's initialized flag to true when the SDK delivers its
 * initialization status through callback a.
 */
package ads.network;

public final class AdSdkConsentListener implements f.e.b.d.a.u.b {
    public final AdMobInitState state;

    @Override
    public final void a(f.e.b.d.a.u.a status) {
        this.state.initialized = true;
    }

    public AdSdkConsentListener(AdMobInitState adMobInitState) {
        this.state = adMobInitState;
    }
}
