/*
 * Reads this app's package info once, at construction, and formats it as "versionName
 * (versionCode)". If the lookup throws, pi stays null, the failure is only logged, and
 * getVersionString returns an empty string.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.Log;

public class AppVersionInfo {

    public PackageInfo pi;

    public AppVersionInfo(Context context) {
        // Version information
        String packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            pi = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            Log.warn("Could not get package info", e);
        }
    }

    public String getVersionString() {
        if (pi != null) {
            return pi.versionName + " (" + pi.versionCode + ")";
        } else {
            return "";
        }
    }
}
