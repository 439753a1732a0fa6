/*
 * Lists the user's chosen channels in their saved order. Each row shows the long name and either
 * the logo or, when no logo bitmap is returned, the upper-cased short name. The constructor sizes
 * the logo loader from the theme's row height and padding and attaches it to this adapter through
 * an AdapterCallback. channelIds stays null, and the list stays empty, until reload fetches the
 * user channel ids from the ChannelManager and notifies observers.
 */
package app.channel.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.broadcast.ChannelManager;
import app.image.ImageLoader;
import app.logo.ChannelLogoLoader;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Channel;

import java.util.List;

public class ChannelOrderAdapter extends ChannelBaseAdapter {
    public final ChannelManager repository;
    public final ChannelLogoLoader imageLoader;
    public final LayoutInflater inflater;
    public List<Integer> channelIds;

    public ChannelOrderAdapter(final App app) {
        Context theme = app.getThemeWrapper();
        this.inflater = LayoutInflater.from(theme);
        this.imageLoader = ChannelLogoLoader.create(new ImageLoader.AdapterCallback(this));
        imageLoader.configureCapacity(app, 10, 50, 100);
        float height = theme.getResources().getDimension(R.dimen.settings_channelRowHeight);
        float padding = theme.getResources().getDimension(R.dimen.settings_channelLogoPadding);
        // The logo height is the row height minus top and bottom padding, rounded to the nearest
        // pixel: a height of 48.0 and padding of 6.0 give (int) 36.5 = 36.
        imageLoader.setSize(0, (int) (height - padding - padding + 0.5f));
        this.repository = app.getChannelManager();
    }

    public void reload() {
        // Rows appear only after this call; notifyDataSetChanged makes the list query getCount and
        // getView again.
        this.channelIds = this.repository.getUserChannelIds();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelIds == null ? 0 : channelIds.size();
    }

    @Override
    public Object getItem(final int position) {
        // While no ids are loaded, the item is -1.
        return channelIds == null ? Integer.valueOf(-1) : channelIds.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return channelIds == null ? -1 : channelIds.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Get cached views.
        View rowView;
        OrderHolder holder;

        // Reuse views.
        if (convertView == null) {
            // The row is inflated with no parent, so layout attributes on the row's root element
            // are not applied.
            rowView = inflater.inflate(R.layout.row_channel_settings_order, null);
            holder = new OrderHolder();
            holder.name = (TextView) rowView.findViewById(R.id.name);
            holder.logo = (ImageView) rowView.findViewById(R.id.logo);
            holder.shortName = (TextView) rowView.findViewById(R.id.shortName);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (OrderHolder) rowView.getTag();
        }

        // Set item state.
        if (channelIds != null) {
            final Integer channelId = channelIds.get(position);
            final Channel channel = repository.getChannel(channelId);
            holder.name.setText(channel.getLongName());
            final String logoUrl = channel.getImageUrl();
            // An empty or null URL skips the loader; a null bitmap leaves the logo blank and shows
            // the short name instead.
            if (logoUrl != null && logoUrl.length() != 0) {
                final Bitmap image = (Bitmap) imageLoader.getOrSchedule(logoUrl, null);
                holder.logo.setImageBitmap(image);
                if (image != null) {
                    // Hide channel short name.
                    holder.shortName.setText("");
                } else {
                    // Show channel short name.
                    holder.shortName.setText(channel.getShortName().toUpperCase());
                }
            } else {
                holder.logo.setImageBitmap(null);
                holder.shortName.setText(channel.getShortName().toUpperCase());
            }
        }

        // Return modified view.
        return rowView;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    public static class OrderHolder {
        public TextView name;
        public TextView shortName;
        public ImageView logo;
    }
}
