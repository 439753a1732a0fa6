/*
 * Builds and fills the rows for adding and removing channels, shared by the letter and group
 * adapters. It also handles taps that move a channel into or out of the user's list. Each row's
 * check box carries its channel id as its tag, and taps on the row and on the check box both end
 * in toggleChannel, which reads that id. callbacks must be the ChannelSettingsAddRemoveFragment,
 * because toggleChannel casts it to reach the fragment's channel manager and activity.
 */
package app.channel.settings;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.broadcast.ChannelManager;
import app.logo.ChannelLogoLoader;
import app.util.Analytics;

import de.greenrobot.ui.SimpleDialog;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsAddRemoveFragment;
import de.greenrobot.tvguide.model.Channel;

public class ChannelRowRenderer {
    public final RowCallbacks callbacks;
    public final View.OnClickListener rowClickListener = new RowClickListener(this);
    public final View.OnClickListener checkClickListener = new CheckBoxClickListener(this);
    public final LayoutInflater inflater;
    public final ChannelManager repository;
    public final ChannelLogoLoader imageLoader;

    public ChannelRowRenderer(final App app, final Activity activity, final RowCallbacks callbacks,
                              final ChannelLogoLoader imageLoader) {
        this.callbacks = callbacks;
        this.imageLoader = imageLoader;
        this.inflater = activity.getLayoutInflater();
        this.repository = app.getChannelManager();
    }

    /**
     * The manager can refuse a removal; in that case a message dialog is shown and the box is set
     * back to checked. Adding always checks the box. In both cases an analytics event labelled add
     * or remove is sent with the channel id.
     */
    public void toggleChannel(final CheckBox view) {
        final int channelId = (Integer) view.getTag();
        final ChannelSettingsAddRemoveFragment fragment = (ChannelSettingsAddRemoveFragment) callbacks;
        String label = "channel-add";
        if (fragment.channelManager.isUserChannel(channelId)) {
            boolean removed = fragment.channelManager.removeUserChannel(channelId);
            if (!removed) {
                final Activity activity = fragment.activity;
                fragment.messageDialog = SimpleDialog.showMessageDialog(activity, null,
                        activity.getString(R.string.dialog_impossible_delete_channel),
                        fragment.activity.getString(R.string.dialog_ok));
            }
            label = "channel-remove";
            // Keep the checkbox checked if the removal is not allowed.
            view.setChecked(!removed);
        } else {
            final ChannelManager channelManager = fragment.channelManager;
            // Additions hold the manager's lock, as the package dialog's save does.
            synchronized (channelManager) {
                channelManager.addUserChannel(true, channelId);
            }
            view.setChecked(true);
        }

        // The id is sent both as a text label and as a numeric value.
        Analytics.trackEvent("channel-settings", label, Integer.toString(channelId), (long) channelId);
    }

    public View bindRow(final View view, final int channelId, final ViewGroup parent,
                        final boolean isLastChild, final boolean isLastGroup) {
        // Get cached views.
        View rowView;
        RowHolder holder;

        // Reuse views.
        if (view == null) {
            rowView = inflater.inflate(R.layout.row_channel_settings_add_remove, parent, false);
            holder = new RowHolder(rowView, checkClickListener, rowClickListener);
            rowView.setTag(holder);
        } else {
            rowView = view;
            holder = (RowHolder) rowView.getTag();
        }

        // The tag is set on every bind because a recycled row may have shown another channel;
        // toggleChannel reads it back.
        holder.checkBox.setTag(channelId);

        // Set item state.
        Channel channel = repository.getChannel(channelId);
        holder.name.setText(channel.getLongName());
        // The check state comes from the manager rather than the view, so a recycled row never
        // keeps a stale check.
        holder.checkBox.setChecked(repository.isUserChannel(channelId));

        String logoUrl = channel.getImageUrl();
        // An empty or null URL skips the loader; a null bitmap falls back to the short name below.
        Bitmap image = (logoUrl != null && logoUrl.length() > 0) ? (Bitmap) imageLoader.getOrSchedule(logoUrl, null) : null;

        holder.logo.setImageBitmap(image);
        if (image != null) {
            // Hide channel short name.
            holder.shortName.setText("");
        } else {
            // Show channel short name.
            holder.shortName.setText(channel.getShortName().toUpperCase());
        }

        // Show the bottom divider only for the last child of a group that is not the last group.
        holder.divider.setVisibility(isLastGroup || !isLastChild ? View.GONE : View.VISIBLE);

        // Return modified view.
        return rowView;
    }

    public static class RowHolder {
        public TextView shortName;
        public TextView name;
        public ImageView logo;
        public CheckBox checkBox;
        public View divider;

        /**
         * Listeners are wired once per inflated row; they find the channel through tags, so
         * rebinding does not replace them.
         */
        public RowHolder(final View rootView, final View.OnClickListener checkClickListener, final View.OnClickListener clickListener) {
            shortName = (TextView) rootView.findViewById(R.id.shortName);
            name = (TextView) rootView.findViewById(R.id.name);
            logo = (ImageView) rootView.findViewById(R.id.logo);
            checkBox = (CheckBox) rootView.findViewById(R.id.checkBoxSelection);
            divider = rootView.findViewById(R.id.dividerRowChannelSettingsBottom);
            checkBox.setOnClickListener(checkClickListener);
            rootView.setOnClickListener(clickListener);
        }
    }

    /**
     * Marker type only; toggleChannel expects the add/remove fragment behind it.
     */
    public static interface RowCallbacks {
    }
}
