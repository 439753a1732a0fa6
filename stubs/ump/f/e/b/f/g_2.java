package f.e.b.f;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: OnConsentFormLoadSuccessListener. */
public interface g_2 {
    void a(b consentForm);
}
