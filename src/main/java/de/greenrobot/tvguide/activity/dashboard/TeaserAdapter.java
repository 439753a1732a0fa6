/*
 * Feeds an endlessly repeating dashboard teaser list in a RecyclerView that mixes broadcast tiles
 * with optional ad tiles. getItemCount is Integer.MAX_VALUE whenever broadcasts exist.
 * getBroadcastIndex folds each position back onto the list and yields -1 for ad slots, which
 * getItemViewType turns into view type 1. A broadcast tile asks imageLoader for the teaser
 * picture, then logoLoader for the channel logo, and finally falls back to the channel short name.
 * Finished loads arrive in onImageLoaded, which refreshes the list, while ad tiles get an
 * SASBannerView on first bind that stays in adBanners until clearAdBanners destroys it.
 */
package de.greenrobot.tvguide.activity.dashboard;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.util.SASConfiguration;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.transfer.AppSettings.AppSettingsTO;
import de.greenrobot.tvguide.transfer.AppSettings.MadvertiseAdIdTO;

import app.prefs.AppSettingsCache;
import app.broadcast.ChannelManager;
import app.dashboard.navigation.BroadcastPictureClickListener;
import app.dashboard.navigation.TeaserRefreshRunnable;
import app.util.Analytics;
import app.util.DeviceUtils;
import app.image.ImageLoader;
import app.image.CacheRegistry;
import app.image.ResourceCache;
import app.logo.ChannelLogoLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TeaserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ResourceCache.ImageLoadCallback, ImageLoader.CacheListener {
    /**
     * Candidate pixel sizes for requested teaser images, in ascending order; the constructor scans
     * them front to back, so the order decides which size is picked.
     */
    public static final int[] IMAGE_SIZES = {64, 128, 256, 384, 512, 768, 1280, 1920};
    /**
     * Banners placed into ad tiles; binding, clearing and TeaserFragment.reloadPendingAd all lock
     * on this list before walking or changing it.
     */
    public final List<SASBannerView> adBanners;
    /**
     * Set by TeaserFragment.onCreate before the adapter is attached; it switches the position
     * arithmetic in getBroadcastIndex.
     */
    public boolean adsEnabled;
    /**
     * One listener instance is shared by every banner that loadBannerAd starts.
     */
    public SASBannerView.BannerListener bannerListener = new ReloadCallback(this);

    /**
     * Records the outcome of each banner load under the "sas-dashboard-tile" label; only a failure
     * triggers further work.
     */
    public static class ReloadCallback implements SASBannerView.BannerListener {
        public final TeaserAdapter this$0;

        public ReloadCallback(TeaserAdapter adapter) {
            this.this$0 = adapter;
        }

        @Override
        public void onBannerAdClicked(SASBannerView bannerView) {
        }

        @Override
        public void onBannerAdExpanded(SASBannerView bannerView) {
        }

        @Override
        public void onBannerAdCollapsed(SASBannerView bannerView) {
        }

        @Override
        public void onBannerAdResized(SASBannerView bannerView) {
        }

        @Override
        public void onBannerAdClosed(SASBannerView bannerView) {
        }

        @Override
        public void onBannerAdVideoEvent(SASBannerView bannerView, int value) {
        }

        @Override
        public void onBannerAdFailedToLoad(SASBannerView bannerView, Exception exception) {
            // A no-fill answer is counted separately from other failures.
            if (exception instanceof SASNoAdToDeliverException) {
                Analytics.trackEvent("ads", "no-fill", "sas-dashboard-tile", null);
            } else {
                Analytics.trackEvent("ads", "failed", "sas-dashboard-tile", null);
            }
            // A Handler on the main looper runs the TeaserRefreshRunnable on the UI thread,
            // whatever thread reported the failure.
            new Handler(Looper.getMainLooper()).post(new TeaserRefreshRunnable(this));
        }

        @Override
        public void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement) {
            Analytics.trackEvent("ads", "loaded", "sas-dashboard-tile", null);
        }
    }
    /**
     * Starts as an empty list, and TeaserFragment replaces it as a whole when broadcasts arrive;
     * this class never changes it in place.
     */
    public List<Broadcast> broadcasts;
    public final App app;
    public final ChannelManager channelRepository;
    public ClickListener clickListener;
    /**
     * Side of the square tiles in pixels: first the dashboard_image_size dimension, later replaced
     * by TeaserFragment with the smaller side of its measured view.
     */
    public int imageSize;
    public final ImageLoader imageLoader;
    public final ChannelLogoLoader logoLoader;
    /**
     * Size requested from the image server in buildLogoUrl, picked once from IMAGE_SIZES in the
     * constructor.
     */
    public final int maxImageSize;
    /**
     * URL of the next broadcast's image, scheduled during a bind; when that load finishes,
     * onImageLoaded clears this field and skips the refresh.
     */
    public String pendingImageKey;
    /**
     * Weak references let the holders the RecyclerView drops be collected; onImageLoaded prunes
     * the cleared entries.
     */
    public final List<WeakReference<BroadcastViewHolder>> viewHolders;

    public interface ClickListener {
    }

    /**
     * One broadcast tile, where imageKey names the image URL last requested for it, or null when
     * none was.
     */
    public static class BroadcastViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_channel)
        public TextView channel;
        @BindView(R.id.imageView_channelLogo)
        public ImageView channelLogo;
        @BindView(R.id.imageView)
        public ImageView image;
        public String imageKey;
        @BindView(R.id.textView_shortName)
        public TextView shortName;
        @BindView(R.id.textView_title)
        public TextView title;

        public BroadcastViewHolder(View view, ClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // The click handler receives this holder together with the adapter's ClickListener.
            view.setOnClickListener(new BroadcastPictureClickListener(this, clickListener));
        }
    }

    /**
     * Wraps the bare FrameLayout used as an ad tile.
     */
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Reads sizes from resources, picks maxImageSize, sets up both loaders and registers the image
     * loader with the app's cache registry.
     */
    public TeaserAdapter(Activity activity, ClickListener clickListener) {
        this.app = (App) activity.getApplication();
        this.channelRepository = this.app.getChannelManager();
        this.clickListener = clickListener;
        Resources resources = activity.getResources();
        this.imageSize = resources.getDimensionPixelSize(R.dimen.dashboard_image_size);
        Resources resources2 = activity.getResources();
        DisplayMetrics displayMetrics = resources2.getDisplayMetrics();
        // If DeviceUtils.isTablet(activity) holds, the target is 40% of the longer screen side, e.g. 1920 px
        // gives 768. Otherwise it is half of dashboard_teaser_size.
        int targetSize = DeviceUtils.isTablet(activity) ? (int) (((double) Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels)) * 0.4d) : resources2.getDimensionPixelSize(R.dimen.dashboard_teaser_size) / 2;
        // Smallest supported image size that covers the target size, else the largest one
        int i = 0;
        // Example: a target of 300 walks past 64, 128 and 256 and stops at 384, and a target of
        // 2000 exceeds 1920, so the else branch takes the last entry, 1920. The variable i is the
        // index while scanning and the chosen size afterwards.
        while (true) {
            int[] sizes = IMAGE_SIZES;
            if (i < sizes.length) {
                if (sizes[i] >= targetSize) {
                    i = sizes[i];
                    break;
                }
                i++;
            } else {
                i = sizes[sizes.length - 1];
                break;
            }
        }
        this.maxImageSize = i;
        // The loader keeps at most 20 entries in memory, is backed by the app's file cache and
        // reports to this adapter under the name "broadcast".
        this.imageLoader = new ImageLoader(this);
        this.imageLoader.diskCache = this.app.getFileCache();
        this.imageLoader.setMaxCapacity(20);
        ImageLoader loader = this.imageLoader;
        loader.listener = this;
        loader.cacheName = "broadcast";
        // Drop references to collected loaders, then register this one
        CacheRegistry reclaimer = this.app.weakResourcesReclaimer;
        synchronized (reclaimer) {
            synchronized (reclaimer) {
                Iterator<WeakReference<ResourceCache>> iterator = reclaimer.cacheRefs.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().get() == null) {
                        iterator.remove();
                    }
                }
            }
            // Only a weak reference is stored, so the registry does not keep this loader alive.
            reclaimer.cacheRefs.add(new WeakReference<>(loader));
        }
        int logoWidth = resources.getDimensionPixelSize(R.dimen.dashboard_channel_logo_width);
        int logoHeight = resources.getDimensionPixelSize(R.dimen.dashboard_channel_logo_height);
        // The logo loader also holds 20 entries and is given the dashboard_channel_logo width and
        // height.
        this.logoLoader = ChannelLogoLoader.createWithSize(this, 20);
        this.logoLoader.setSize(logoWidth, logoHeight);
        // With an empty list getItemCount returns 0, so nothing binds until broadcasts are set.
        this.broadcasts = Collections.emptyList();
        this.viewHolders = new ArrayList<>();
        this.adBanners = new ArrayList<>();
    }

    /**
     * Failed loads trigger nothing, so the tile keeps whatever its last bind showed.
     */
    public void onImageFailed(Object key, Throwable throwable) {
    }

    /**
     * Detaches each banner from its tile, destroys it and empties the list; the emptied
     * FrameLayouts get new banners on their next bind.
     */
    public void clearAdBanners() {
        synchronized (this.adBanners) {
            for (SASBannerView next : this.adBanners) {
                ((ViewGroup) next.getParent()).removeView(next);
                next.onDestroy();
            }
            this.adBanners.clear();
        }
    }

    // Appends the size suffix to the broadcast's primary image URL
    public final String buildLogoUrl(Broadcast broadcast) {
        // Example: with maxImageSize 384, a URL u becomes u + "=s384-c"; a null or empty URL
        // yields null, which the bind code treats as having no teaser image.
        String primaryImage = broadcast.getPrimaryImage();
        return (primaryImage == null || primaryImage.length() <= 0) ? null : primaryImage + "=s" + this.maxImageSize + "-c";
    }

    // With ads enabled every (size + 1)th position is an ad slot, reported as -1
    public final int getBroadcastIndex(int position) {
        // Example with 3 broadcasts and ads on: positions 0, 1, 2, 3 and 4 map to -1, 0, 1, 2 and
        // -1; with ads off, position 5 maps to 2.
        if (this.broadcasts.isEmpty()) {
            // The error is recorded and 0 returned so that the modulo below never divides by a
            // zero size.
            Analytics.recordError(new Exception("Teaser adapter queried with empty broadcasts"));
            return 0;
        }
        return this.adsEnabled ? (position % (this.broadcasts.size() + 1)) - 1 : position % this.broadcasts.size();
    }

    // Ids from the app settings override the built-in placement
    public final void loadBannerAd(SASBannerView bannerView) {
        // Default page id depends on DeviceUtils.isTablet(app). Site, page and format ids are each replaced only
        // when the settings carry that id.
        String pageId = DeviceUtils.isTablet(this.app) ? "568873" : "568477";
        int formatId = 34883;
        AppSettingsCache appSettings = this.app.getAppSettings();
        MadvertiseAdIdTO adId;
        synchronized (appSettings) {
            // downloadIfStale and the read of settings happen under the cache's lock; settings may
            // be null, and then adId stays null and all defaults stand.
            appSettings.downloadIfStale();
            AppSettingsTO settings = appSettings.settings;
            if (settings != null) {
                adId = settings.getMadvertiseAdId();
            } else {
                adId = null;
            }
        }
        int siteId = 76796;
        // Example: settings that carry only a page id replace pageId, while siteId and formatId
        // keep their defaults.
        if (adId != null) {
            if (adId.hasSiteId()) {
                siteId = adId.getSiteId();
            }
            if (adId.hasPageId()) {
                pageId = adId.getPageId();
            }
            if (adId.hasFormatId()) {
                formatId = adId.getFormatId();
            }
        }
        SASAdPlacement placement = new SASAdPlacement(siteId, pageId, formatId, null, false);
        // The listener is set before loadAd so that the outcome of this load reaches
        // ReloadCallback.
        bannerView.setBannerListener(this.bannerListener);
        bannerView.loadAd(placement);
    }

    // Endless list: the broadcasts repeat
    @Override
    public int getItemCount() {
        if (this.broadcasts.isEmpty()) {
            return 0;
        }
        // TeaserFragment scrolls to the middle of this range so the list can move either way.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks an ad tile and 0 a broadcast tile; onCreateViewHolder and onBindViewHolder
        // branch on these values.
        return getBroadcastIndex(position) == -1 ? 1 : 0;
    }

    @Override
    public void onImageLoaded(Object key, Object value) {
        // Called for both teaser images and logos, and the key is the URL that was requested.
        String imageKey = (String) key;
        // With no broadcasts there is nothing to redraw, so the holder list is only emptied.
        if (getItemCount() == 0) {
            synchronized (this.viewHolders) {
                this.viewHolders.clear();
            }
            return;
        }
        synchronized (this.viewHolders) {
            // Walks from the end so that removing a cleared reference does not shift entries still
            // to be visited.
            int size = this.viewHolders.size();
            while (true) {
                size--;
                if (size >= 0) {
                    BroadcastViewHolder broadcastViewHolder = this.viewHolders.get(size).get();
                    if (broadcastViewHolder != null) {
                        imageKey.equals(broadcastViewHolder.imageKey);
                    } else {
                        this.viewHolders.remove(size);
                    }
                } else {
                    break;
                }
            }
        }
        // The prefetched next image is not shown yet, so no refresh is needed
        if (imageKey.equals(this.pendingImageKey)) {
            this.pendingImageKey = null;
        } else {
            // Any other finished image may belong to a visible tile, so all tiles are rebound.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad tile: the position is ignored, and only banner creation and sizing are handled.
        if (viewHolder.getItemViewType() == 1) {
            boolean resized = false;
            FrameLayout frameLayout = (FrameLayout) ((PlaceholderViewHolder) viewHolder).itemView;
            // An empty slot gets its banner on first bind. If the SDK is not configured,
            // the slot stays empty and is tried again on a later bind.
            if (frameLayout.getChildCount() == 0) {
                if (!SASConfiguration.getSharedInstance().isConfigured()) {
                    return;
                }
                SASBannerView bannerView = new SASBannerView(this.app);
                // The banner gets the current square tile size.
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(this.imageSize, this.imageSize));
                loadBannerAd(bannerView);
                frameLayout.addView(bannerView);
                synchronized (this.adBanners) {
                    this.adBanners.add(bannerView);
                }
                // A new banner is already sized, so the resize check below is skipped.
                return;
            }
            // Reached for a slot that already holds a banner. When TeaserFragment has changed
            // imageSize, for example to 360, both the frame and its banner are reset to 360 by
            // 360.
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            int height = layoutParams.height;
            int size = this.imageSize;
            if (height != size || layoutParams.width != size) {
                resized = true;
                frameLayout.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            }
            if (resized && frameLayout.getChildCount() > 0) {
                View childAt = frameLayout.getChildAt(0);
                int childSize = this.imageSize;
                childAt.setLayoutParams(new FrameLayout.LayoutParams(childSize, childSize));
                return;
            }
            return;
        }
        BroadcastViewHolder broadcastViewHolder = (BroadcastViewHolder) viewHolder;
        // Cleared first so that a recycled holder does not keep the previous broadcast's key.
        broadcastViewHolder.imageKey = null;
        if (!this.broadcasts.isEmpty()) {
            // View type 0 guarantees that the index here is not -1.
            int broadcastIndex = getBroadcastIndex(position);
            Broadcast broadcast = this.broadcasts.get(broadcastIndex);
            broadcastViewHolder.title.setText(broadcast.getTitle());
            // The channel may be unknown, in which case the channel name and short name are set to
            // null and no logo is tried.
            Channel channel = this.channelRepository.getChannel(broadcast.getChannelId());
            broadcastViewHolder.channel.setText(channel != null ? channel.getLongName() : null);
            String imageUrl = buildLogoUrl(broadcast);
            Bitmap bitmap;
            if (imageUrl != null) {
                broadcastViewHolder.imageKey = imageUrl;
                // Returns null while the image is still loading; a later refresh from
                // onImageLoaded rebinds the tile.
                bitmap = this.imageLoader.getOrSchedule(imageUrl, null);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                // The teaser image replaces both the channel logo and the short name.
                broadcastViewHolder.channelLogo.setVisibility(View.GONE);
                broadcastViewHolder.shortName.setVisibility(View.GONE);
                broadcastViewHolder.image.setVisibility(View.VISIBLE);
                broadcastViewHolder.image.setImageBitmap(bitmap);
                // Remember the next image if it still has to be loaded
                int nextIndex = broadcastIndex + 1;
                // Only the next entry of the list is checked, so the last broadcast does not wrap
                // around to the first.
                if (nextIndex < this.broadcasts.size()) {
                    String nextImageUrl = buildLogoUrl(this.broadcasts.get(nextIndex));
                    if (nextImageUrl != null && this.imageLoader.getOrSchedule(nextImageUrl, null) == null) {
                        // The getOrSchedule call above also schedules the next image ahead of
                        // time, and its arrival then skips the refresh in onImageLoaded.
                        this.pendingImageKey = nextImageUrl;
                    }
                }
                return;
            }
            // Second choice is the channel logo, keyed by its URL so that its load also triggers a
            // refresh.
            String logoUrl = channel == null ? null : channel.getImageUrl();
            Bitmap logo;
            if (logoUrl != null && logoUrl.length() > 0) {
                logo = (Bitmap) this.logoLoader.getOrSchedule(logoUrl, null);
                // imageKey now names the logo and replaces any teaser URL set above.
                broadcastViewHolder.imageKey = logoUrl;
            } else {
                logo = null;
            }
            broadcastViewHolder.image.setVisibility(View.GONE);
            if (logo != null) {
                broadcastViewHolder.shortName.setVisibility(View.GONE);
                broadcastViewHolder.channelLogo.setVisibility(View.VISIBLE);
                broadcastViewHolder.channelLogo.setImageBitmap(logo);
                return;
            }
            // Last choice is the channel short name as text.
            broadcastViewHolder.channelLogo.setVisibility(View.GONE);
            String shortName = channel != null ? channel.getShortName() : null;
            broadcastViewHolder.shortName.setText(shortName);
            broadcastViewHolder.shortName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Ad tiles are plain square FrameLayouts that onBindViewHolder fills.
        if (viewType == 1) {
            FrameLayout frameLayout = new FrameLayout(this.app);
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(this.imageSize, this.imageSize));
            return new PlaceholderViewHolder(frameLayout);
        }
        // With attachToRoot false, the RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dashboard2_image, viewGroup, false);
        BroadcastViewHolder broadcastViewHolder = new BroadcastViewHolder(view, this.clickListener);
        synchronized (this.viewHolders) {
            // Registered weakly so that onImageLoaded can walk the live holders.
            this.viewHolders.add(new WeakReference<>(broadcastViewHolder));
        }
        return broadcastViewHolder;
    }
}
