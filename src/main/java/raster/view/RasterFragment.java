package raster.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import app.broadcast.BroadcastManager;
import app.pelbelor.ChannelSyncCallback;
import app.prefs.ChannelIdsChangedEvent;
import app.prefs.ItemWrapper;
import app.prefs.Timestamp;
import app.time.TimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Hosts the RasterView of the user's channels and fills its BroadcastRepository from the store, a day
 * at a time; blocks missing from the store are loaded from the backend through BroadcastManager.
 * A cell opened goes to the activity as ChannelSyncCallback.onProgress(broadcastId).
 */
public class RasterFragment extends Fragment implements RasterListener {
    public final BroadcastRepository dataSource = new BroadcastRepository();
    public RasterView rasterView;
    /** Time at the left edge to show once the view exists; -1 for none. */
    public long savedTimeLeft = -1L;

    /** startTime and scrollPositionY are -1 for the defaults (90 minutes before now, first row on top). */
    public static RasterFragment newInstance(boolean dualPane, long startTime, int scrollPositionY) {
        // The values go into the arguments bundle, so they survive the fragment being recreated.
        RasterFragment fragment = new RasterFragment();
        Bundle args = new Bundle();
        args.putBoolean("DUAL_PANE", dualPane);
        args.putLong("START_TIME", startTime);
        args.putInt("SCROLL_POSITION_Y", scrollPositionY);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if the fragment was not made through newInstance.
        Bundle args = requireArguments();
        // Blocks the main thread until the App init thread has made the managers;
        // getChannelManager is not set before that.
        App.getInstance().waitUntilInitialized();
        dataSource.channels = App.getInstance().getChannelManager().getUserChannels();
        rasterView = new RasterView(requireActivity(), this, dataSource);
        rasterView.setTabletVersion(args.getBoolean("DUAL_PANE"));
        RenderInfo renderInfo = rasterView.getRenderInfo();
        // A saved left-edge time wins over the START_TIME argument.
        long startTime = savedTimeLeft != -1L ? savedTimeLeft : args.getLong("START_TIME");
        // -1 leaves RenderInfo's default start.
        if (startTime != -1L) {
            renderInfo.setStartTime(startTime);
        }
        if (args.getInt("SCROLL_POSITION_Y") != -1) {
            renderInfo.setYOffset(args.getInt("SCROLL_POSITION_Y"));
        }
        return rasterView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while stopped are missed. The exception is the sticky
        // ChannelIdsChangedEvent, which is delivered again here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before the super call, so no handler runs on a stopping fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public RasterView getRasterView() {
        return rasterView;
    }

    public BroadcastRepository getDataSource() {
        return dataSource;
    }

    public void setSavedTimeLeft(long savedTimeLeft) {
        this.savedTimeLeft = savedTimeLeft;
    }

    @Override
    public void openBroadcast(Broadcast broadcast) {
        // Set before invalidate, so the redraw highlights this cell.
        dataSource.setSelectedId(broadcast.getId());
        if (rasterView != null) {
            rasterView.invalidate();
        }
        ((ChannelSyncCallback) requireActivity()).onProgress(broadcast.getId());
    }

    /** Opens the broadcast and, on tablets, scrolls it into view. */
    public void showBroadcast(Broadcast broadcast) {
        if (rasterView != null) {
            // Scrolls first, so the highlighted cell is on screen when the details open.
            rasterView.scrollToBroadcast(broadcast);
        }
        openBroadcast(broadcast);
    }

    /** The broadcast layer has no broadcasts of the day: the stored ones are shown, missing blocks are loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(DaySelectedEvent event) {
        // Handlers run only between onStart and onStop, after onCreateView, so rasterView is set.
        BroadcastManager manager = App.getInstance().getBroadcastManager();
        for (Channel channel : dataSource.channels) {
            List<Broadcast> broadcasts = manager.getBroadcastsForDay(channel.getIdAsInt(), event.day);
            // Empty days are not stored, so their cache entries stay null. The blocks loadDay
            // requests arrive later as ItemWrapper.
            if (!broadcasts.isEmpty()) {
                dataSource.broadcastCache.put(dataSource.getCacheKey(channel.getIdAsInt(), event.day), broadcasts);
            }
        }
        manager.loadDay(event.day);
        rasterView.invalidate();
    }

    /** A block from the backend was stored. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ItemWrapper event) {
        int channelId = event.item.getChannelId();
        int day = event.item.getDay();
        List<Broadcast> broadcasts = App.getInstance().getBroadcastManager().getBroadcastsForDay(channelId, day);
        // Stored even when empty; this replaces any earlier list of the block.
        dataSource.broadcastCache.put(dataSource.getCacheKey(channelId, day), broadcasts);
        rasterView.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEventMainThread(ChannelIdsChangedEvent event) {
        dataSource.channels = App.getInstance().getChannelManager().getUserChannels();
        // days are asked for again at once for channels that were added
        dataSource.requestedDays.clear();
        // The row count may have changed, so the scrollable height is computed again.
        rasterView.getRenderInfo().updateContentHeight();
        rasterView.invalidate();
    }

    /** A day was chosen in the day spinner: the raster shows it at the same time of day. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Timestamp event) {
        RenderInfo renderInfo = rasterView.getRenderInfo();
        // Only the date changes; the time of day of the left edge stays.
        renderInfo.setStartTime(TimeFormatter.copyTimeOfDay(renderInfo.getStartTime(), event.timeMillis));
        rasterView.invalidate();
    }
}
