/*
 * Shows a broadcast's images in a gallery fragment on a tablet, with an ad area whose resizing
 * redraws the current image. The broadcast id comes from EXTRA_BROADCAST_ID. A missing id throws,
 * and an unknown broadcast or one without images shows a toast and finishes. The fragment found
 * under galleryTablet receives the images and a start position. That position is restored from the
 * ImagePosition key that onSaveInstanceState writes. The action bar title combines the broadcast
 * title, its begin time and the channel short name.
 */
package de.greenrobot.tvguide.activity.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastImage;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.widget.SizeChangeReportingLinearLayout;

import app.broadcast.BroadcastManager;
import app.pelbelor.ToolbarActivity;
import app.gallery.tablet.GalleryRefreshable;
import app.util.Analytics;
import app.util.DateRangeFormatter;

import java.util.List;

public class GalleryTabletActivity extends ToolbarActivity implements GalleryRefreshable, SizeChangeReportingLinearLayout.SizeChangeListener {

    public GalleryTabletFragment galleryFragment;
    public SizeChangeReportingLinearLayout adContainer;

    @Override
    public void refresh() {
    }

    @Override
    public void onSizeChanged() {
        // Re-showing the selected position makes the fragment lay out the current image for the
        // new size. The null check covers a fragment that was never looked up.
        if (galleryFragment != null) {
            galleryFragment.showImage(galleryFragment.gallery.getSelectedItemPosition());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the content checks, so the toolbar exists even when the
        // activity then finishes.
        setContentView(R.layout.activity_gallery);
        setupToolbar();

        int defaultPosition = 0;
        // Bundle.getInt yields 0 when the key is missing, which equals defaultPosition.
        int position = savedInstanceState == null ? defaultPosition : savedInstanceState.getInt(
                "ImagePosition");

        Intent intent = getIntent();
        long broadcastId = intent.getLongExtra("EXTRA_BROADCAST_ID", -1);
        if (broadcastId == -1) {
            throw new RuntimeException("Intent data unavailable");
        }

        BroadcastManager broadcastManager = app.getBroadcastManager();
        Broadcast broadcast = broadcastManager.getBroadcast(broadcastId);
        List<BroadcastImage> images = broadcastManager.getImagesForBroadcast(broadcastId);
        // Both the broadcast and its images are required, because the broadcast supplies the
        // channel and the title below. There is no fallback to a detailed broadcast.
        if (images.isEmpty() || broadcast == null) {
            Toast.makeText(getApplicationContext(), R.string.error_noContentAvailable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Example: an excluded channel tracks a name ending in ".VGMedia", and any other channel
        // tracks ".Free".
        boolean vgMedia = app.getChannelManager().isExcluded(broadcast.getChannelId());
        Analytics.trackImpression(getClass().getName() + (vgMedia ? ".VGMedia" : ".Free"));

        adContainer = (SizeChangeReportingLinearLayout) findViewById(R.id.containerAd);

        FragmentManager fragmentManager = getSupportFragmentManager();
        galleryFragment = (GalleryTabletFragment) fragmentManager.findFragmentById(R.id.galleryTablet);
        // Hands the images and the restored page to the fragment looked up just above.
        galleryFragment.setImages(images, position);

        // The channel must resolve, because its short name is read without a null check.
        Channel channel = App.getInstance().getChannelManager().getChannel(broadcast.getChannelId());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(broadcast.getTitle() +
                    " (" + DateRangeFormatter.formatTime(broadcast.getBegin()) + ", " + channel.getShortName() + ")");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, matching the add after super.onResume, so size callbacks
        // arrive only while the activity is resumed.
        adContainer.sizeChangeListeners.remove(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adContainer.sizeChangeListeners.add(this);
        getStore().register(this);
        getStore().attachAd(this, adContainer);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the gallery's selected position under the key that onCreate reads, so a recreated
        // activity returns to the same image.
        outState.putInt("ImagePosition", galleryFragment.gallery.getSelectedItemPosition());
        super.onSaveInstanceState(outState);
    }

}
