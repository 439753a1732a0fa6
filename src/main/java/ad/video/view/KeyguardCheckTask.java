/*
 * A TimerTask that, when it fires, moves to the UI thread through executeOnUiThread and reloads
 * the ad only under certain conditions. The view must be attached, the screen must be on and not
 * locked, the view must not be busy, and its MRAID state must not be "resized". The reload builds
 * a PlacementKey from the values captured at construction and reuses the view's loadParameters, so
 * the task holds everything needed to repeat the same request.
 */
package ad.video.view;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.TimerTask;

import ad.util.AdUtils;
import ads.tracking.PlacementKey;

public class KeyguardCheckTask extends TimerTask {
    public final AdView adView;
    public final long delay;
    public final String label;
    public final AdView.AdResponseHandler listener;
    public final String tag;
    public final long timestamp;

    public KeyguardCheckTask(AdView adView2, long delay2, String tag2, long timestamp2, String label2, AdView.AdResponseHandler handler) {
        this.adView = adView2;
        this.delay = delay2;
        this.tag = tag2;
        this.timestamp = timestamp2;
        this.label = label2;
        this.listener = handler;
    }

    public void run() {
        this.adView.executeOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A null window token means the view is not attached to a window, and the check
                // then does nothing.
                IBinder windowToken = KeyguardCheckTask.this.adView.getWindowToken();
                AdUtils.logDebug(AdView.TAG, "rootView IBinder:" + windowToken);
                if (windowToken != null) {
                    Context context = KeyguardCheckTask.this.adView.getContext();
                    AdUtils.initialize(context);
                    // locked starts false, so a null context counts as unlocked and the reload can
                    // still go ahead.
                    boolean locked = false;
                    if (context != null) {
                        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                        PowerManager powerManager = (PowerManager) context.getSystemService("power");
                        // A missing PowerManager counts as the screen being on. When a
                        // KeyguardManager is present, either the screen being off or restricted
                        // input mode counts as locked.
                        boolean screenOff = powerManager != null && !powerManager.isScreenOn();
                        if (keyguardManager != null) {
                            locked = screenOff || keyguardManager.inKeyguardRestrictedInputMode();
                        } else {
                            locked = screenOff;
                        }
                    }
                    if (!locked && !KeyguardCheckTask.this.adView.isBusy() && !"resized".equals(KeyguardCheckTask.this.adView.getMRAIDController().getState())) {
                        KeyguardCheckTask keyguardCheckTask = KeyguardCheckTask.this;
                        // The result goes to the listener captured at construction. The trailing
                        // true on the key and the true given to loadAd are fixed for this refresh
                        // path.
                        keyguardCheckTask.adView.loadAd(new PlacementKey(keyguardCheckTask.delay, keyguardCheckTask.tag, keyguardCheckTask.timestamp, keyguardCheckTask.label, true), keyguardCheckTask.listener, true, keyguardCheckTask.adView.loadParameters);
                    }
                }
            }
        }, false);
    }
}
