/*
 * Shows a broadcast's images as swipeable pages on a phone, with an ad area below them. The
 * broadcast id comes from the EXTRA_BROADCAST_ID extra. A missing id throws, and a broadcast
 * without images shows a toast and finishes before any layout is set. In landscape the window goes
 * full screen and the action bar is hidden. The title comes from the plain broadcast if it is
 * found and otherwise from its detailed form. The tracked impression name depends on whether the
 * channel is excluded. While resumed, the activity refits the images whenever the ad container
 * changes size.
 */
package de.greenrobot.tvguide.activity.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastImage;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.DetailedBroadcast;
import de.greenrobot.tvguide.widget.SizeChangeReportingLinearLayout;

import app.broadcast.BroadcastManager;
import app.pelbelor.ToolbarActivity;
import app.gallery.tablet.GalleryPagerAdapter;
import app.util.Analytics;
import app.util.DateRangeFormatter;

import java.util.List;

public class GalleryPhoneActivity extends ToolbarActivity implements SizeChangeReportingLinearLayout.SizeChangeListener {

    /**
     * Page shown when there is no saved state.
     */
    public static final int defaultPosition = 0;

    public ViewPager viewPager;
    public SizeChangeReportingLinearLayout adContainer;
    public GalleryPagerAdapter galleryAdapter;

    /**
     * The title reads as the broadcast title followed, in parentheses, by its formatted begin time
     * and the channel short name. The channel is used without a null check, so channelId must
     * resolve to a known channel.
     */
    public void updateTitle(int channelId, long begin, String title) {
        Channel channel = app.getChannelManager().getChannel(channelId);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title + " (" + DateRangeFormatter.formatTime(begin) + ", " + channel.getShortName() + ")");
        }
    }

    @Override
    public void onSizeChanged() {
        // When the ad area changes size, the space left to the pager changes too, so the adapter
        // refits the images.
        galleryAdapter.fitImages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        long broadcastId = intent.getLongExtra("EXTRA_BROADCAST_ID", -1);
        if (broadcastId == -1) {
            // Unlike a missing image list, a missing id does not finish quietly; it throws.
            throw new RuntimeException("Intent data unavailable");
        }

        App app = (App) getApplication();
        BroadcastManager broadcastManager = app.getBroadcastManager();
        List<BroadcastImage> images = broadcastManager.getImagesForBroadcast(broadcastId);
        // This is checked before setContentView, so with no images the activity closes without
        // inflating its layout.
        if (images.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.error_noContentAvailable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.activity_gallery);
        setupToolbar();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        if (viewPager == null) {
            finish();
            return;
        }
        // Clearing first ensures exactly one ImagePageListener is attached.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ImagePageListener());
        // Bundle.getInt returns 0 when ImagePosition is absent, which matches defaultPosition.
        int position = savedInstanceState == null ? defaultPosition : savedInstanceState.getInt("ImagePosition");

        galleryAdapter = new GalleryPagerAdapter(this, images);
        viewPager.setAdapter(galleryAdapter);
        viewPager.setCurrentItem(position);

        adContainer = (SizeChangeReportingLinearLayout) findViewById(R.id.containerAd);

        // Stays null when neither form of the broadcast is found, and the impression is then
        // counted as Free.
        Integer channelId = null;
        Broadcast broadcast = broadcastManager.getBroadcast(broadcastId);
        if (broadcast != null) {
            channelId = broadcast.getChannelId();
            updateTitle(channelId, broadcast.getBegin(), broadcast.getTitle());
        } else {
            DetailedBroadcast detailedBroadcast = broadcastManager.getDetailedBroadcast(broadcastId);
            if (detailedBroadcast != null) {
                channelId = detailedBroadcast.getChannelId();
                updateTitle(detailedBroadcast.getChannelId(),
                        detailedBroadcast.getBegin(), detailedBroadcast.getTitle());
            } else {
                Analytics.trackMonitoring("no-broadcast-for-gallery", broadcastId);
            }
        }

        // Example: if the channel manager marks the channel as excluded, the impression name ends
        // in ".VGMedia". An unknown or non-excluded channel gives ".Free".
        boolean vgMedia = channelId != null && app.getChannelManager().isExcluded(channelId);
        Analytics.trackImpression(getClass().getName() + (vgMedia ? ".VGMedia" : ".Free"));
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
        // The listener is removed before super.onPause and added after super.onResume, so size
        // callbacks reach the activity only while it is resumed.
        adContainer.sizeChangeListeners.remove(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adContainer.sizeChangeListeners.add(this);
        getStore().register(this);
        // The ad is attached again on every resume, into the same container whose size changes
        // refit the images.
        getStore().attachAd(this, adContainer);
    }

    private class ImagePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            onImageSelected();
            // The selected page index is passed as the event's numeric value.
            Analytics.trackEvent("broadcast-gallery", "image-select", "phone", (long) position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    public final void onImageSelected() {
    }

}
