/*
 * Builds intents and launches screens. An instance holds a context and the dashboard and raster
 * activity classes, which are resolved once at construction, and uses them for a dashboard back
 * stack and for broadcast intents. Static helpers open the store page, open external links, build
 * the about intent and start a feedback mail, turning a missing handler app into a toast instead
 * of an exception.
 */
package app.prefs;

import android.app.Activity;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.about.AboutMobileActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AboutActivity;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.activity.raster.RasterActivity;

import app.image.AppVersionInfo;
import app.util.Analytics;
import app.util.DeviceUtils;


public class NavigationHelper {
    public final Context context;
    public Class<? extends Activity> dashboardActivityClass;
    public Class<? extends Activity> rasterActivityClass;

    /**
     * Loads the dashboard class by name; with gtv the raster class is also loaded by name,
     * otherwise RasterActivity is used directly. A missing class makes the constructor throw
     * RuntimeException, so a constructed helper has both fields set.
     */
    public NavigationHelper(Context context, boolean gtv) {
        this.context = context;

        String dashboardClassName = "de.greenrobot.tvguide.activity." + "dashboard.Dashboard2Activity";
        try {
            dashboardActivityClass = (Class<? extends Activity>) Class.forName(dashboardClassName);
            if (gtv) {
                rasterActivityClass = (Class<? extends Activity>) Class.forName("de.greenrobot.tvguide.activity." + "raster.RasterGtvActivity");
            } else {
                rasterActivityClass = RasterActivity.class;
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a builder whose first intent is the dashboard, so any intent added later opens on
     * top of it.
     */
    public TaskStackBuilder createDashboardTaskStack() {
        TaskStackBuilder taskStack = TaskStackBuilder.create(context);
        Intent dashboardIntent = new Intent(context, dashboardActivityClass);
        dashboardIntent.putExtra("EXTRA_IGNORE_PREF_START_ACTIVITY", true);
        taskStack.addNextIntent(dashboardIntent);
        return taskStack;
    }

    public static void openStore(Activity activity) {
        // The store link resource string is followed directly by this app's package name to form
        // the URI.
        Uri uri = Uri.parse(activity.getString(R.string.storeLink) + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the store URI, it falls back to the link in
            // aboutPrimeGuide_storeLinkHttp, which shows a toast if that also cannot be opened.
            openLinkOrWarn(activity, R.string.aboutPrimeGuide_storeLinkHttp);
        }
    }

    public static void openLinkOrWarn(Context context, int linkResId) {
        Uri uri = Uri.parse(context.getString(linkResId));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        boolean linkOpened = false;
        // resolveActivity rules out the case where no app handles the link; the catch still covers
        // startActivity throwing, and either failure leads to the error toast.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
                linkOpened = true;
            } catch (ActivityNotFoundException e) {
                // linkOpened is still false
            }
        }
        if (!linkOpened) {
            Toast.makeText(context, R.string.error_noWebViewApp, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only builds the intent for the caller to start, with the section stored under the
     * show-section extra.
     */
    public static Intent createAboutIntent(Activity activity, AboutActivity.Section section) {
        Intent intent = new Intent(activity, AboutMobileActivity.class);
        intent.putExtra("show-section", section);
        return intent;
    }

    public static void sendFeedbackMail(Activity activity, String fromAnalycticsScreen) {
        // fromParts encodes the address into a mailto URI, and ACTION_SENDTO with a mailto URI is
        // answered only by mail apps.
        Uri mailAddress = Uri.fromParts("mailto", activity.getString(R.string.aboutPrimeGuide_feedbackAddress), null);
        Intent intent = new Intent(Intent.ACTION_SENDTO, mailAddress);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.aboutPrimeGuide_feedbackSubject));

        AppVersionInfo versionInfo = new AppVersionInfo(activity);
        String versionString = activity.getString(R.string.aboutPrimeGuide_version) + " " + versionInfo.getVersionString();
        Boolean premium = App.getInstance().getPurchaseManager().premiumState;
        // premiumState may be null; only true adds the tag, so null and false both give an empty
        // string.
        String premiumTag = premium != null && premium ? " (Premium)" : "";
        // The body is a greeting and blank lines, then "<version label> <version>" plus the tag,
        // then "Android <release> (<model>)".
        String text = "Hallo Prime Guide Team,\n\n\n\n"
                + versionString + premiumTag + "\n"
                + "Android " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.aboutPrimeGuide_noMailApp, Toast.LENGTH_SHORT).show();
        }

        // Tracked whenever a screen name is given, even when no mail app was found.
        if (fromAnalycticsScreen != null) {
            Analytics.trackEvent(fromAnalycticsScreen, "send-feedback-mail", null, null);
        }
    }

    /**
     * Tablets get the raster class (the gtv variant when the helper was built with gtv) and phones
     * get the details screen. A null broadcastId leaves out EXTRA_BROADCAST_ID, while
     * EXTRA_SMALL_IMAGE_SIZE is always set.
     */
    public Intent createBroadcastIntent(Long broadcastId, int smallSize) {
        Intent mainIntent;
        if (DeviceUtils.isTablet(context)) {
            mainIntent = new Intent(context, rasterActivityClass);
        } else {
            mainIntent = new Intent(context, BroadcastDetailsActivity.class);
        }
        if (broadcastId != null) {
            mainIntent.putExtra("EXTRA_BROADCAST_ID", broadcastId);
        }

        mainIntent.putExtra("EXTRA_SMALL_IMAGE_SIZE", smallSize);
        return mainIntent;
    }
}
