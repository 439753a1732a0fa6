/*
 * Feeds a horizontal channel strip: each row shows a channel's logo or, while no logo bitmap is
 * available, its long name. Logos come from a logo loader whose callback wraps this adapter, sized
 * once in the constructor to density-scaled pixels. The list and selectedPosition are set from
 * outside; getView draws dividers from both, hiding them next to the selected channel and showing
 * the left and right selected dividers around it.
 */
package app.broadcast.channel;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Channel;

import app.image.ImageLoader;
import app.logo.ChannelLogoLoader;

import java.util.List;

public class ChannelGalleryAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ChannelLogoLoader logoLoader;
    /**
     * Position drawn as selected; getView changes the dividers of this row and both neighbours.
     */
    public int selectedPosition;

    /**
     * May be null, in which case getCount reports 0.
     */
    public List<Channel> channels;

    public ChannelGalleryAdapter(App app) {
        super();
        ContextThemeWrapper themeWrapper = app.getThemeWrapper();
        this.inflater = LayoutInflater.from(themeWrapper);

        // The loader reports finished logos through a callback that wraps this adapter.
        logoLoader = ChannelLogoLoader.create(new ImageLoader.AdapterCallback(this));

        // The size is 70x55, or 90x75 when hasLargeScreen is true. Both values are converted from dp to
        // pixels before reaching the logo loader.
        int imageWidth = 70;
        int imageHeight = 55;
        boolean hasLargeScreen = themeWrapper.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
        if (hasLargeScreen) {
            imageHeight = 75;
            imageWidth = 90;
        }
        // Example: at density 1.5, 70 by 55 becomes 105 by 83, since 82.5 rounds up.
        imageWidth = Math.round(imageWidth * themeWrapper.getResources().getDisplayMetrics().density);
        imageHeight = Math.round(imageHeight * themeWrapper.getResources().getDisplayMetrics().density);

        logoLoader.setSize(imageWidth, imageHeight);
    }

    public long getChannelId(int position) {
        if (channels != null && position >= 0 && position < channels.size()) {
            // The int id is widened to long; a null list or out-of-range position gives -1
            // instead.
            return channels.get(position).getIdAsInt();
        }
        return -1;
    }

    public int getCount() {
        if (channels == null) {
            return 0;
        }
        return channels.size();
    }

    public Object getItem(int position) {
        if (channels == null) {
            return null;
        }
        // Unlike getChannelId, this checks only for a null list, not the range of the position.
        return channels.get(position);
    }

    public long getItemId(int position) {
        return getChannelId(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.row_gallery_channel, null);
        }

        ChannelViewHolder holder;
        // Lookups run only for freshly inflated rows; a recycled row already carries its holder as
        // tag.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            // Channel logo
            holder.logoView = (ImageView) view.findViewById(R.id.channelLogo);
            // Name fallback
            holder.nameView = (TextView) view.findViewById(R.id.channelName);
            ImageView mainContainer = (ImageView) view.findViewById(R.id.mainContainer);
            holder.separator = view.findViewById(R.id.channelsGallerySeparator);
            holder.leftSeparator = view.findViewById(R.id.channelsGalleryLeftSelectedSeparator);
            holder.rightSeparator = view.findViewById(R.id.channelsGalleryRightSelectedSeparator);
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder) view.getTag();
        }

        Channel channel = channels.get(position);

        int visibility = View.VISIBLE;
        String url = channel.getImageUrl();
        // Clearing first keeps a recycled row from showing the previous channel's logo.
        holder.logoView.setImageBitmap(null);
        if (url != null && url.trim().length() > 0) {
            // A null result means no bitmap yet, so the name stays visible as a fallback.
            Bitmap b = (Bitmap) logoLoader.getOrSchedule(url, null);
            holder.logoView.setImageBitmap(b);
            if (b != null) {
                // INVISIBLE rather than GONE keeps the name's space in the layout while the logo
                // is shown.
                visibility = View.INVISIBLE;
            }
        }
        holder.nameView.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            holder.nameView.setText(channel.getLongName());
        }

        // Every divider is reset first because a recycled row keeps the visibility from its last
        // position.
        holder.separator.setVisibility(View.VISIBLE);
        holder.leftSeparator.setVisibility(View.GONE);
        holder.rightSeparator.setVisibility(View.GONE);
        if (position == channels.size() - 1) {
            holder.separator.setVisibility(View.GONE);
        }

        // Example with selectedPosition 4: row 3 hides its divider and shows the left selected
        // divider, row 4 hides its divider, row 5 shows the right selected divider beside its
        // normal one.
        if (position == selectedPosition) {
            holder.separator.setVisibility(View.GONE);
        }
        if (position == selectedPosition - 1) {
            holder.separator.setVisibility(View.GONE);
            holder.leftSeparator.setVisibility(View.VISIBLE);
        }
        if (position == selectedPosition + 1) {
            holder.rightSeparator.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches the row's child views so getView looks them up once per inflated row.
     */
    public static class ChannelViewHolder {
        public TextView nameView;
        public ImageView logoView;

        public View separator;
        public View leftSeparator;
        public View rightSeparator;
    }
}
