package f.e.b.e;

import android.content.Context;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: UserMessagingPlatform.getConsentInformation as p(). */
public class a {
    public static f.e.b.f.c_2 p(Context context) {
        return f.e.b.d.g.g.z0.a(context).consentInformation;
    }
}
