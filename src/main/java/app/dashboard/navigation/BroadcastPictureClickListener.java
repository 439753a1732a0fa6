/*
 * Handles a tap on a broadcast picture in the teaser list. It resolves the tapped row to a
 * broadcast through the teaser adapter, opens that broadcast's detail screen with a scale-up
 * animation, and records an analytics event. Nothing happens when no click target is set or the
 * row maps to no broadcast.
 */
package app.dashboard.navigation;

import android.app.ActivityOptions;
import android.view.View;

import app.core.Log;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.dashboard.TeaserAdapter;
import de.greenrobot.tvguide.activity.dashboard.TeaserFragment;
import de.greenrobot.tvguide.model.Broadcast;

import app.util.Analytics;

public final class BroadcastPictureClickListener implements View.OnClickListener {
    public final TeaserAdapter.BroadcastViewHolder holder;
    public final TeaserAdapter.ClickListener fragment;

    public BroadcastPictureClickListener(TeaserAdapter.BroadcastViewHolder holder, TeaserAdapter.ClickListener fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Broadcast broadcast;
        TeaserAdapter.BroadcastViewHolder holder = this.holder;
        TeaserAdapter.ClickListener fragment = this.fragment;
        if (fragment != null) {
            TeaserFragment.BroadcastClickListener clickListener = (TeaserFragment.BroadcastClickListener) fragment;
            // An empty adapter is logged and the click is dropped, so the index lookup below never
            // runs with nothing to index.
            if (clickListener.this$0.adapter.getItemCount() <= 0) {
                Log.w("Can not show broadcasts, no broadcasts in adapter.");
                return;
            }
            TeaserAdapter adapter = clickListener.this$0.adapter;
            int adapterPosition = holder.getAdapterPosition();
            int index;
            // getBroadcastIndex maps the holder's adapter position to an index in broadcasts; -1
            // means the row holds no broadcast, and the click is then dropped.
            if (!adapter.broadcasts.isEmpty() && (index = adapter.getBroadcastIndex(adapterPosition)) != -1) {
                broadcast = adapter.broadcasts.get(index);
            } else {
                broadcast = null;
            }
            if (broadcast != null) {
                TeaserFragment teaserFragment = clickListener.this$0;
                View itemView = holder.itemView;
                // The animation grows from the whole item view, from its top-left corner at 0,0 to
                // its full width and height.
                teaserFragment.startActivity(((App) teaserFragment.getActivity().getApplication()).getIntentFactory().createBroadcastIntent(broadcast.getId(), teaserFragment.adapter.maxImageSize), ActivityOptions.makeScaleUpAnimation(itemView, 0, 0, itemView.getWidth(), itemView.getHeight()).toBundle());
                Analytics.trackEvent("dashboard", "broadcast-pictures", clickListener.this$0.textViewTime.getText().toString(), null);
            }
        }
    }
}
