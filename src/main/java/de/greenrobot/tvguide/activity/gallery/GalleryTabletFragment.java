/*
 * Shows a strip of thumbnails with the chosen image large above it and its caption below.
 * setImages needs the views from onCreateView, installs a new adapter and shows the start
 * position. showImage asks the loader for the large image. If it is not ready, onImageLoaded sets
 * it later, but only when the key belongs to the still-pending image, so a late load for an
 * earlier pick is dropped.
 */
package de.greenrobot.tvguide.activity.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastImage;

import app.gallery.tablet.GalleryRefreshable;
import app.gallery.tablet.GalleryTabletAdapter;
import app.gallery.tablet.GalleryTabletItemClickListener;
import app.image.ImageLoader;
import app.image.ResourceCache;

import java.util.List;

/** The tablet gallery: a strip of thumbnails and the selected image large above it. */
public class GalleryTabletFragment extends Fragment implements ResourceCache.ImageLoadCallback<String, Bitmap> {
    public GalleryRefreshable host;
    public Gallery gallery;
    public ImageView imageView;
    public TextView detailsText;
    public GalleryTabletAdapter adapter;
    public ImageLoader imageLoader;
    public int pendingPosition;
    public int imageSize;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement GalleryRefreshable, or this cast throws
        // ClassCastException.
        host = (GalleryRefreshable) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_tablet, container, false);
        imageView = view.findViewById(R.id.imageViewGalleryItem);
        detailsText = view.findViewById(R.id.textViewImageDetails);
        gallery = view.findViewById(R.id.galleryThumbnails);
        gallery.setOnItemClickListener(new GalleryTabletItemClickListener(this));
        imageLoader = new ImageLoader(this);
        imageLoader.diskCache = App.getInstance().getFileCache();
        // Used as the "=s" size suffix on image URLs, e.g. 800 gives the key URL + "=s800".
        imageSize = getResources().getDimensionPixelSize(R.dimen.gallery_image_resolution);
        return view;
    }

    public void setImages(List<BroadcastImage> images, int position) {
        adapter = new GalleryTabletAdapter(requireContext(), images);
        gallery.setAdapter(adapter);
        gallery.setSelection(position);
        showImage(position);
    }

    /** Marks the thumbnail and shows its image with caption, once loaded. */
    public void showImage(int position) {
        pendingPosition = position;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        BroadcastImage image = adapter.images.get(position);
        detailsText.setText(image.getCaption());
        // A null result clears the view until onImageLoaded supplies the bitmap.
        imageView.setImageBitmap(imageLoader.get(image.getUrl() + "=s" + imageSize));
    }

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        // The adapter check covers a callback before setImages; matching the prefix URL + "=s"
        // accepts that image at any size suffix.
        if (adapter != null && key.startsWith(adapter.images.get(pendingPosition).getUrl() + "=s")) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
