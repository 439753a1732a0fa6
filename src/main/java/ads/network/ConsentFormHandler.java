/*
 * Takes a loaded consent form, wraps it in ConsentManager.ConsentFormWrapper and then in a
 * ValueWrapper, and posts it on the default EventBus.
 */
package ads.network;

import app.prefs.ValueWrapper;

public final class ConsentFormHandler implements f.e.b.f.g_2 {
    public static final ConsentFormHandler INSTANCE = new ConsentFormHandler();

    @Override
    public final void a(f.e.b.f.b consentForm) {
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        ConsentManager.ConsentFormWrapper wrapper = new ConsentManager.ConsentFormWrapper(consentForm);
        eventBus.post(new ValueWrapper(wrapper));
    }
}
