/*
 * Supplies the thumbnail strip of a broadcast's images, with a coloured border behind the selected
 * one. Thumbnails are read from an ImageLoader wrapped around this adapter, keyed by image URL
 * plus "=s" and the thumbnail pixel size; a row shows a placeholder until its bitmap is cached.
 * When a load fails, onFailure removes that image from the list unless it is the only one left,
 * then redraws the strip.
 */
package app.gallery.tablet;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.image.ResourceCache;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastImage;

import java.util.List;

public class GalleryTabletAdapter extends BaseAdapter implements ResourceCache.FailureCallback {

    public final ImageLoader imageLoader;

    public final List<BroadcastImage> images;
    public final LayoutInflater inflater;

    public final int selectedColor;
    public final int transparentColor;

    /**
     * Set from outside and compared in getView; it starts at 0, so the first thumbnail is selected
     * until changed.
     */
    public int selectedPosition;
    /**
     * Pixel size appended to each thumbnail key, e.g. 120 gives keys ending in "=s120".
     */
    public final int thumbnailSize;


    public GalleryTabletAdapter(Context ctx, List<BroadcastImage> images) {
        this.images = images;
        Context context = ctx.getApplicationContext();
        this.inflater = LayoutInflater.from(App.getInstance().getThemeWrapper());

        imageLoader = ImageLoader.wrapAdapter(this);
        imageLoader.failureCallback = this;
        imageLoader.configureCapacity(context, 10, 15, 20);
        imageLoader.diskCache = App.getInstance().getFileCache();

        selectedColor = context.getResources().getColor(R.color.gallery_itemSelectedBorder);
        transparentColor = context.getResources().getColor(android.R.color.transparent);
        thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.gallery_thumbnail_resolution);
    }

    @Override
    public void onFailure(Object key, Throwable t) {
        String thumbnailUrl = (String) key;

        for (BroadcastImage image : images) {
            // Strip the "=s<size>" suffix to get the image URL
            String url = thumbnailUrl.substring(0, thumbnailUrl.length() - 2 - String.valueOf(thumbnailSize).length());
            // Loading the image failed: drop it unless it is the last one
            if (url.equals(image.getUrl())) {
                // The last remaining image is kept; the loop stops at the match either way.
                if (images.size() > 1) {
                    // Removing inside the for-each is followed by the break, so iteration never
                    // continues over the changed list.
                    images.remove(image);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return images.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_tablet_item, null);
            holder = new ThumbnailHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewGalleryItem);
            holder.borderLayout = (ViewGroup) convertView.findViewById(R.id.linearLayoutGalleryItemBorder);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
        }
        BroadcastImage image = images.get(position);

        // The key format must match the one onFailure strips back to the URL.
        Bitmap thumbnail = imageLoader.get(image.getUrl() + "=s" + thumbnailSize);
        if (thumbnail != null) {
            holder.imageView.setImageBitmap(thumbnail);
        } else {
            // The placeholder also overwrites the old thumbnail of a recycled row.
            holder.imageView.setImageResource(R.drawable.image_placeholder);
        }
        // Both branches set a colour because a recycled row keeps its previous border.
        if (position == selectedPosition) {
            holder.borderLayout.setBackgroundColor(selectedColor);
        } else {
            holder.borderLayout.setBackgroundColor(transparentColor);
        }
        return convertView;
    }

    public final static class ThumbnailHolder {
        public ImageView imageView;
        public ViewGroup borderLayout;
    }
}
