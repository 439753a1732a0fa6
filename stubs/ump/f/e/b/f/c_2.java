package f.e.b.f;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: ConsentInformation; a = OnConsentInfoUpdateFailureListener, b = OnConsentInfoUpdateSuccessListener. */
public interface c_2 {
    interface a {
        void a(e_2 formError);
    }

    interface b {
        void a();
    }
}
