/*
 * Feeds special-event broadcasts into the grouped broadcast list. Each SpecialBroadcast is turned
 * into a Broadcast with the event's genre, and rows whose title holds one fixed word get their own
 * background.
 */
package app.main.tabs;

import android.view.View;

import app.pelbelor.BroadcastGroupedAdapter;
import app.pelbelor.BroadcastListAdapter;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;

public class SpecialBroadcastAdapter extends BroadcastGroupedAdapter {
    public final SpecialEvent event;

    public SpecialBroadcastAdapter(SpecialEvent event, App app) {
        super(app);
        this.event = event;
        // Switches the inherited adapter into its special-event mode.
        specialMode = true;
    }

    @Override
    public void bindChildView(View view, Broadcast item, int groupPosition, boolean isExpanded, boolean bindingLater) {
        super.bindChildView(view, item, groupPosition, isExpanded, bindingLater);
        BroadcastListAdapter.ViewHolder holder = (BroadcastListAdapter.ViewHolder) view.getTag();
        final String title = item.getTitle();
        // A plain substring test, so any title containing the word, including two-match titles,
        // gets the highlight.
        if (title.contains("Deutschland")) {
            holder.container.setBackgroundResource(R.drawable.bg_list_schland);
        } else {
            // Resets the background because row views are reused, and a row that once showed a
            // highlighted item would otherwise keep it.
            holder.container.setBackgroundDrawable(null);
        }
    }

    @Override
    public Broadcast toBroadcast(Object o) {
        SpecialBroadcast specialBroadcast = (SpecialBroadcast) o;
        Broadcast broadcast = new Broadcast();
        broadcast.setId(specialBroadcast.id);
        broadcast.setTitle(specialBroadcast.title);
        // The sequence from the id takes the place of a channel id.
        broadcast.setChannelId(specialBroadcast.sequence);
        broadcast.setBegin(specialBroadcast.startMillis);
        // Begin and end are the same instant, since the source holds only a start time.
        broadcast.setEnd(specialBroadcast.startMillis);
        broadcast.setGenreId(event.genre.getId());
        return broadcast;
    }
}
