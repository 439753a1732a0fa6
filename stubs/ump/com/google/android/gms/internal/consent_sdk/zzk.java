package com.google.android.gms.internal.consent_sdk;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the SDK's error holder; a() gives the FormError. */
public class zzk {
    public final int code;
    public final String message;

    public zzk(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public f.e.b.f.e_2 a() {
        return new f.e.b.f.e_2(code, message);
    }
}
