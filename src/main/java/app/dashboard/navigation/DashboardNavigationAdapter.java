/*
 * Navigation adapter that keeps the dashboard activity, so the header and item click listeners can
 * cast to it and select a section.
 */
package app.dashboard.navigation;

import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;

import java.util.List;

public class DashboardNavigationAdapter extends NavigationAdapter {
    public final Dashboard2Activity activity;

    public DashboardNavigationAdapter(Dashboard2Activity activity, List<? extends NavigationAdapter.NavigationItem> items) {
        super(items);
        this.activity = activity;
    }
}
