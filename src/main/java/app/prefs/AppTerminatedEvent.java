/*
 * Event carrying the Application instance; the index routes it to BroadcastManager on the posting
 * thread.
 */
package app.prefs;

import android.app.Application;

public class AppTerminatedEvent {
    public final Application application;

    public AppTerminatedEvent(Application application) {
        this.application = application;
    }
}
