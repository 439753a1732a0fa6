package f.e.b.f;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: ConsentRequestParameters and its Builder (a = tag for under age of consent, b = debug settings). */
public class d_2 {
    public final boolean underAge;

    public d_2(a builder, Object unused) {
        this.underAge = builder.a;
    }

    public static class a {
        public boolean a;
        public Object b;
    }
}
