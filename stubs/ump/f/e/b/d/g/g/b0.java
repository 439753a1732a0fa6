package f.e.b.d.g.g;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the consent form's page (a = base URL, b = HTML); its links are the answers f0 handles. */
public class b0 {
    public static final b0 FORM = new b0("https://consent.local/", "<html><body><p>Personalised ads?</p>"
            + "<a href=\"consent://dismiss?personalized=true\">Accept</a> <a href=\"consent://dismiss?personalized=false\">Decline</a></body></html>");
    public final String a;
    public final String b;

    public b0(String baseUrl, String html) {
        this.a = baseUrl;
        this.b = html;
    }
}
