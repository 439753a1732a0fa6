package f.e.b.f;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: FormError (a = code: 1 internal, 2 internet, 3 invalid operation, 4 time out; b = message). */
public class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
