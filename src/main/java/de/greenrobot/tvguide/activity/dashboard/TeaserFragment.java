/*
 * Hosts one dashboard row of teasers as an auto-scrolling RecyclerView backed by TeaserAdapter.
 * onCreate registers with EventBus, builds the adapter and enables ads only for rows up to the
 * teaser ad maximum row. onCreateView sets the orientation, touch tracking, the scroll loop and
 * the tile sizing. onResume starts the loop after 500 ms and onPause removes it, while onStop
 * destroys banners and, on small-memory devices, cached teaser images. loadBroadcasts runs
 * CandidateBroadcastLoader on the app's async executor, and a BroadcastsEvent whose startMillis
 * equals requestId replaces the adapter's broadcasts.
 */
package de.greenrobot.tvguide.activity.dashboard;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smartadserver.android.library.ui.SASBannerView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.transfer.AppSettings.AppSettingsTO;

import app.core.Log;
import app.prefs.AppSettingsCache;
import app.prefs.IdLists;
import app.prefs.ItemWrapper;
import app.broadcast.BroadcastManager;
import app.dashboard.navigation.CandidateBroadcastLoader;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.AsyncExecutor;

public class TeaserFragment extends Fragment implements BroadcastManager.DetailsCallback {
    public TeaserAdapter adapter;
    /**
     * Shared with the scroll loop, which reads its scrolling flag.
     */
    public TeaserFragment.ScrollTouchListener touchListener;
    public Unbinder unbinder;
    public TeaserAdapter.ClickListener clickListener = new BroadcastClickListener(this);
    public boolean pendingScroll;
    public Runnable scrollRunnable;
    /**
     * The pause between one-pixel scroll steps, so the list moves roughly 20 pixels per second.
     */
    public int scrollDelayMs = 50;
    /**
     * Handed to each CandidateBroadcastLoader; only BroadcastsEvents whose startMillis matches it
     * are applied.
     */
    public long requestId;
    @BindView(R.id.recyclerViewTeaser)
    public RecyclerView recyclerView;
    @BindView(R.id.textViewTime)
    public TextView textViewTime;

    public static class BroadcastClickListener implements TeaserAdapter.ClickListener {
        public final TeaserFragment this$0;

        public BroadcastClickListener(TeaserFragment fragment) {
            this.this$0 = fragment;
        }
    }

    // Pauses the automatic scrolling while the list is touched
    public static final class ScrollTouchListener implements View.OnTouchListener {
        public boolean scrolling;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, and moves leave the flag as
            // it is. Every branch returns false, so the RecyclerView still handles the touch
            // itself.
            int action = motionEvent.getAction();
            if (action == 0) {
                this.scrolling = true;
                return false;
            } else if (action != 1 && action != 3) {
                return false;
            } else {
                this.scrolling = false;
                return false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is on unless the DASHBOARD_IMAGE_ANIMATION preference is false, and the 500
        // ms delay holds back the first step.
        if (App.getInstance().getPreferences().getBoolean("DASHBOARD_IMAGE_ANIMATION", true)) {
            this.recyclerView.postDelayed(this.scrollRunnable, 500);
        }
        TeaserAdapter teaserAdapter = this.adapter;
        // Rebinding lets empty ad slots get new banners, since onStop clears them all.
        if (teaserAdapter.adsEnabled) {
            teaserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // getMemoryClass gives the per-app heap limit in megabytes; at 24 or less, the teaser
        // image cache is emptied while the fragment is stopped.
        int memoryClass = ((ActivityManager) getActivity().getSystemService("activity")).getMemoryClass();
        if (memoryClass <= 24) {
            Log.debug("Clearing teaser images for this " + memoryClass + "M class device");
            this.adapter.imageLoader.clear();
        }
        // Banners are destroyed on every stop, whatever the memory class.
        this.adapter.clearAdBanners();
        super.onStop();
    }

    @Override
    public void onDetailsLoaded(boolean changed) {
        // Only a reported change triggers a rebind.
        if (changed) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void loadBroadcasts() {
        // The current requestId goes with the loader, and the BroadcastsEvent handler later
        // accepts only an event whose startMillis equals it.
        CandidateBroadcastLoader candidateBroadcastLoader = new CandidateBroadcastLoader(getActivity(), this, this.requestId);
        AsyncExecutor executor = App.getInstance().getAsyncExecutor();
        executor.execute(candidateBroadcastLoader);
    }

    public boolean reloadPendingAd() {
        TeaserAdapter teaserAdapter = this.adapter;
        // Walks the banners under the same lock the adapter uses. The first banner that passes the
        // check is reset and reloaded through loadBannerAd, and the method returns true at once,
        // so each call reloads at most one banner.
        synchronized (teaserAdapter.adBanners) {
            for (SASBannerView bannerView : teaserAdapter.adBanners) {
                if (bannerView.B() || bannerView.v) {
                    bannerView.j();
                    bannerView.J();
                    teaserAdapter.loadBannerAd(bannerView);
                    return true;
                }
            }
        }
        // Returns false when no banner passed the check, including when the list is empty.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A bundle without ROW reads as 0.
        int row = getArguments().getInt("ROW");
        this.adapter = new TeaserAdapter(getActivity(), this.clickListener);
        boolean adsEnabled = App.getInstance().shouldShowAds();
        if (adsEnabled) {
            AppSettingsCache appSettings = App.getInstance().getAppSettings();
            int maxAdRow;
            synchronized (appSettings) {
                appSettings.downloadIfStale();
                AppSettingsTO settings = appSettings.settings;
                // Without settings, or without the field in them, the maximum row is 1.
                maxAdRow = settings != null && settings.hasTeaserAdMaxRow() ? appSettings.settings.getTeaserAdMaxRow() : 1;
            }
            // Example: with a maximum row of 1, rows 0 and 1 show ads and row 2 does not.
            adsEnabled = row <= maxAdRow;
        }
        this.adapter.adsEnabled = adsEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean horizontal;
        final View view = layoutInflater.inflate(R.layout.fragment_dashboard_animated_list, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        this.recyclerView.setHasFixedSize(true);
        if (getResources().getBoolean(R.bool.teaserIsHorizontal)) {
            horizontal = true;
        } else {
            horizontal = false;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        // LinearLayoutManager orientation 0 is horizontal and 1 is vertical, chosen by the
        // teaserIsHorizontal resource.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), !horizontal ? 1 : 0, false));
        this.touchListener = new ScrollTouchListener();
        this.recyclerView.setOnTouchListener(this.touchListener);
        this.recyclerView.setAdapter(this.adapter);
        this.scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // recyclerView is null once the unbinder has run, which ends the loop; otherwise
                // the runnable reposts itself every scrollDelayMs.
                RecyclerView recyclerView = TeaserFragment.this.recyclerView;
                if (recyclerView != null) {
                    // While a finger is down the step is skipped, but the loop keeps running.
                    if (!TeaserFragment.this.touchListener.scrolling) {
                        // The layout manager scrolls along one axis only, so the step along the
                        // other axis has no effect.
                        recyclerView.scrollBy(1, 1);
                    }
                    TeaserFragment teaserFragment = TeaserFragment.this;
                    teaserFragment.recyclerView.postDelayed(this, (long) teaserFragment.scrollDelayMs);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that the sizing runs only once per created view.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Example: a view of 1080 by 360 gives square tiles of 360 pixels, and the refresh
                // rebinds the tiles and resizes existing ad frames.
                int min = Math.min(view.getMeasuredWidth(), view.getMeasuredHeight());
                TeaserAdapter teaserAdapter = TeaserFragment.this.adapter;
                teaserAdapter.imageSize = min;
                teaserAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; recyclerView becomes null, which also stops a pending scroll
        // step.
        this.unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(IdLists dataChangedEvent) {
        // Any IdLists event rebinds all tiles.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Stops the auto-scroll loop started in onResume.
        this.recyclerView.removeCallbacks(this.scrollRunnable);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(CandidateBroadcastLoader.BroadcastsEvent broadcastsEvent) {
        // Events from other requests are dropped.
        if (broadcastsEvent.startMillis == this.requestId) {
            TeaserAdapter teaserAdapter = this.adapter;
            List<Broadcast> broadcasts = broadcastsEvent.broadcasts;
            if (broadcasts == null) {
                // A null list becomes empty, so getItemCount returns 0.
                teaserAdapter.broadcasts = Collections.emptyList();
            } else {
                teaserAdapter.broadcasts = broadcasts;
            }
            teaserAdapter.notifyDataSetChanged();
            // Start near the middle of the endless list, slightly shifted at random
            if (getView() != null) {
                // The offset is 0 to 4, and 1073741823 is half of Integer.MAX_VALUE, which leaves
                // room to scroll both ways.
                int offset = (int) (Math.random() * 4.0 + 0.5);
                this.recyclerView.scrollToPosition(offset + 1073741823);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(final ItemWrapper itemWrapper) {
        // A stored block is a changed one (the backend sends only blocks whose hash differs), so
        // the broadcasts are reloaded.
        loadBroadcasts();
    }
}
