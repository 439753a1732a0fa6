/*
 * Handles a tap on a gallery thumbnail by storing the position as the fragment's pending position,
 * asking the fragment's host to refresh, showing the image at that position and logging an
 * analytics event.
 */
package app.gallery.tablet;

import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.tvguide.activity.gallery.GalleryTabletFragment;

import app.util.Analytics;

public final class GalleryTabletItemClickListener implements AdapterView.OnItemClickListener {
    public final GalleryTabletFragment fragment;

    public GalleryTabletItemClickListener(GalleryTabletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        GalleryTabletFragment fragment = this.fragment;
        // The position is stored before refresh() and showImage run, so both are called with it
        // already set.
        fragment.pendingPosition = position;
        fragment.host.refresh();
        fragment.showImage(position);
        // The event carries the tapped position as its numeric value.
        Analytics.trackEvent(
                "broadcast-gallery",
                "image-select",
                "big-screen",
                (long) position);
    }
}
