package f.e.b.d.g.g;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: ConsentInformation's implementation. a() = the consent status (0 unknown, 1 not required, 2 required,
 * 3 obtained), stored in the app's preferences as the SDK does; b = the info requester, c = the form loader.
 */
public class v1 implements f.e.b.f.c_2 {
    public static final String PREFS = "consent_sdk";
    public final SharedPreferences preferences;
    public final y1 b;
    public final y c;

    public v1(Application application, y formLoader) {
        this.preferences = application.getSharedPreferences(PREFS, 0);
        this.b = new y1(this, formLoader);
        this.c = formLoader;
    }

    public int a() {
        return preferences.getInt("consent_status", 0);
    }

    public void setStatus(int status, Boolean personalizedAds) {
        SharedPreferences.Editor editor = preferences.edit().putInt("consent_status", status);
        if (personalizedAds != null) {
            editor.putBoolean("personalized_ads", personalizedAds);
        }
        editor.apply();
    }
}
