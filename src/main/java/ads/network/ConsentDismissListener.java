package ads.network;

public final class ConsentDismissListener implements f.e.b.f.c_2.b {
    /**
     * Single shared instance; the class adds no members beyond it.
     */
    public static final ConsentDismissListener INSTANCE = new ConsentDismissListener();
}
