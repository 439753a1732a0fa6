/*
 * Tap handler for the navigation header that selects navigation item 5 on the dashboard; the
 * owning adapter must be a DashboardNavigationAdapter, otherwise the cast throws.
 */
package app.dashboard.navigation;

import android.view.View;

import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;

public final class HeaderClickListener implements View.OnClickListener {
    public final NavigationAdapter owner;

    public HeaderClickListener(NavigationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NavigationAdapter owner = this.owner;
        Dashboard2Activity.selectNavigationItem(((DashboardNavigationAdapter) owner).activity, 5);
    }
}
