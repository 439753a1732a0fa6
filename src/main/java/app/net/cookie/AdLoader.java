/*
 * Holds the state for one ad loader. The in-flight call is cleared by AdCallback and cancelled by
 * TimeoutTask, both while holding this object's monitor. Each loader also creates its own AppInfo
 * and Timer.
 */
package app.net.cookie;

import android.content.Context;

import java.util.Timer;

import m.d_2;

public class AdLoader {
    public static final String TAG = "e";
    public d_2 call;
    public AppInfo appInfo;
    public Context context;
    public Timer timer = new Timer();

    public AdLoader(Context context2) {
        this.context = context2;
        this.appInfo = new AppInfo(context2);
    }
}
