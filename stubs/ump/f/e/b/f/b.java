package f.e.b.f;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: ConsentForm; a = OnConsentFormDismissedListener. */
public interface b {
    interface a {
        void a(e_2 formError);
    }
}
