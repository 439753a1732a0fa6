/*
 * Binds the views of a TeaserAdapter.BroadcastViewHolder from its item view and releases them
 * again. The constructor stores the looked-up views in the holder's fields, and unbind() clears
 * those fields and the target.
 */
package de.greenrobot.tvguide.activity.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.greenrobot.tvguide.R;

import butterknife.internal.Utils;

public class TeaserAdapter$BroadcastViewHolder_ViewBinding implements Unbinder {
    public TeaserAdapter.BroadcastViewHolder target;

    /**
     * Each lookup fails when the id is missing from the layout or the view has another type, and
     * the string names the holder field in that error.
     */
    public TeaserAdapter$BroadcastViewHolder_ViewBinding(TeaserAdapter.BroadcastViewHolder broadcastViewHolder, View view) {
        this.target = broadcastViewHolder;
        broadcastViewHolder.image = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'image'", ImageView.class);
        broadcastViewHolder.channelLogo = Utils.findRequiredViewAsType(view, R.id.imageView_channelLogo, "field 'channelLogo'", ImageView.class);
        broadcastViewHolder.channel = Utils.findRequiredViewAsType(view, R.id.textView_channel, "field 'channel'", TextView.class);
        broadcastViewHolder.title = Utils.findRequiredViewAsType(view, R.id.textView_title, "field 'title'", TextView.class);
        broadcastViewHolder.shortName = Utils.findRequiredViewAsType(view, R.id.textView_shortName, "field 'shortName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Once target is null, any later call reaches the IllegalStateException below instead of
        // clearing the fields twice.
        TeaserAdapter.BroadcastViewHolder broadcastViewHolder = this.target;
        if (broadcastViewHolder != null) {
            this.target = null;
            broadcastViewHolder.image = null;
            broadcastViewHolder.channelLogo = null;
            broadcastViewHolder.channel = null;
            broadcastViewHolder.title = null;
            broadcastViewHolder.shortName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
