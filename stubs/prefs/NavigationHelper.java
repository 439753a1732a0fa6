package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import app.broadcast.alarm.BroadcastDetailsFragment;

import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;

/**
 * Stands in for the app's app.prefs.NavigationHelper (src/main/java, out of the build until the about and settings
 * issue, 12 of 17, brings it in with AboutActivity; delete this file then): the intents the reminder notification
 * opens, as the app's class builds them. The raster screen (issue 6 of 17) is named, not linked.
 */
public class NavigationHelper {
    public final Context context;
    public Class<? extends Activity> dashboardActivityClass;

    public NavigationHelper(Context context, boolean gtv) {
        this.context = context;
        dashboardActivityClass = Dashboard2Activity.class;
    }

    public TaskStackBuilder createDashboardTaskStack() {
        TaskStackBuilder taskStack = TaskStackBuilder.create(context);
        Intent dashboardIntent = new Intent(context, dashboardActivityClass);
        dashboardIntent.putExtra("EXTRA_IGNORE_PREF_START_ACTIVITY", true);
        taskStack.addNextIntent(dashboardIntent);
        return taskStack;
    }

    public Intent createBroadcastIntent(Long broadcastId, int smallSize) {
        Intent mainIntent;
        if (BroadcastDetailsFragment.isTablet(context)) {
            mainIntent = new Intent().setClassName(context, "de.greenrobot.tvguide.activity.raster.RasterActivity");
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
