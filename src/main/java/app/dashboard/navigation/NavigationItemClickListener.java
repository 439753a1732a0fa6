package app.dashboard.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;

public final class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationAdapter adapter;
    public final NavigationAdapter.ItemViewHolder holder;

    public NavigationItemClickListener(NavigationAdapter adapter, NavigationAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        NavigationAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The adapter position is shifted by one for the header. The position is NO_POSITION (-1)
        // when the holder is not bound, in which case the click is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int navigationId = adapter.items.get(position - 1).section;
        Dashboard2Activity.selectNavigationItem(((DashboardNavigationAdapter) adapter).activity, navigationId);
    }
}
