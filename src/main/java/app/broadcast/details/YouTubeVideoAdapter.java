/*
 * Grid adapter for a YouTube video list that the caller assigns through the public videos field;
 * while that field is null the grid is empty. Each cell shows the title, the abbreviated view,
 * like and dislike counts when stats are present, and a thumbnail whose resolution follows the
 * screen density measured once in the constructor.
 */
package app.broadcast.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.youtube.YouTubeVideo;

import app.image.ImageLoader;
import youtube.search.YouTubeStats;

import java.util.List;

public class YouTubeVideoAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final boolean highDensity;
    public final ImageLoader imageLoader;
    public List<YouTubeVideo> videos;
    public boolean mediumDensity;

    public YouTubeVideoAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init the image loader
        imageLoader = ImageLoader.wrapAdapter(this);
        imageLoader.diskCache = App.getInstance().getFileCache();
        int density = context.getResources().getDisplayMetrics().densityDpi;
        // Screens at xxhdpi or above get the high quality thumbnail.
        highDensity = density >= DisplayMetrics.DENSITY_XXHIGH;
        // Screens from TV density up to below xxhdpi get the medium thumbnail; anything lower gets
        // the default one.
        mediumDensity = !highDensity && density >= DisplayMetrics.DENSITY_TV;
    }

    @Override
    public int getCount() {
        final List<YouTubeVideo> videos = this.videos;
        // A null list counts as empty, so the grid shows nothing until videos are assigned.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        final List<YouTubeVideo> videos = this.videos;
        return videos == null ? null : videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs don't stay with a video when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        View view;
        // A new cell stores its views in a ViewHolder tag; a recycled cell reuses them without
        // calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.fragment_broadcast_tab_youtube_gridview, parent, false);

            holder.thumbnail = view.findViewById(R.id.youtube_gridview_image);
            holder.titleText = view.findViewById(R.id.youtube_gridview_title);
            holder.likeCountText = view.findViewById(R.id.textView_likeCount);
            holder.dislikeCountText = view.findViewById(R.id.textView_dislikeCount);
            holder.viewCountText = view.findViewById(R.id.textView_viewCount);
            holder.statsContainer = view.findViewById(R.id.container_videoStats);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final List<YouTubeVideo> videos = this.videos;
        if(videos != null) {
            final YouTubeVideo video = videos.get(position);

            holder.titleText.setText(video.getTitle());

            YouTubeStats stats = video.getStats();
            if(stats != null) {
                holder.statsContainer.setVisibility(View.VISIBLE);
                holder.likeCountText.setText(formatCount(stats.likeCount));
                holder.dislikeCountText.setText(formatCount(stats.dislikeCount));
                holder.viewCountText.setText(formatCount(stats.viewCount));
            } else {
                // INVISIBLE rather than GONE keeps the stats row's space, so cells with and
                // without stats keep the same height.
                holder.statsContainer.setVisibility(View.INVISIBLE);
            }

            String url;

            if (highDensity) {
                url = video.getThumbnailHQ();
            } else if (mediumDensity) {
                url = video.getThumbnailMedium();
            } else {
                url = video.getThumbnail();
            }

            Bitmap bitmap = imageLoader.get(url);
            // Set even when the bitmap is null, so a recycled cell doesn't keep showing the
            // previous video's thumbnail.
            holder.thumbnail.setImageBitmap(bitmap);
        }

        return view;
    }

    /**
     * Integer division truncates: 9999 gives "9999", 12345 gives "12T", 2500000 gives "2M" and
     * 1500000000 gives "1B"; negative values are returned unchanged.
     */
    public static String formatCount(int n) {
        if (n < 10000) {
            return String.valueOf(n);
        }
        if (n < 1000000) {
            return (String.valueOf(n / 1000)+"T");
        }
        if (n < 1000000000) {
            return (String.valueOf(n / 1000000)+"M");
        }
        return (String.valueOf(n / 1000000000)+"B");
    }

    /**
     * Holder for the field in each item view.
     */
    public static class ViewHolder {
        /**
         * The thumbnail ImageView.
         */
        public ImageView thumbnail;

        /**
         * The TextView for the title of the video.
         */
        public TextView titleText;

        /**
         * Number of likes.
         */
        public TextView likeCountText;

        public TextView dislikeCountText;

        public TextView viewCountText;

        /**
         * Container for the like/dislike and view count of the video.
         */
        public View statsContainer;
    }

}
