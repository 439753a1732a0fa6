package f.e.b.f;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: OnConsentFormLoadFailureListener. */
public interface f_2 {
    void b(e_2 formError);
}
