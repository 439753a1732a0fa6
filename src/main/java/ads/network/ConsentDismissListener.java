package ads.network;

public final class ConsentDismissListener implements f.e.b.f.c_2.b {
    /**
     * Single shared instance; the class adds no members beyond it.
     */
    public static final ConsentDismissListener INSTANCE = new ConsentDismissListener();

    /** The consent information is up to date (onConsentInfoUpdateSuccess): the dashboard goes on to the form. */
    @Override
    public void a() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.prefs.ConsentInfoUpdatedEvent());
    }
}
