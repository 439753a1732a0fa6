package raster.view;

import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.SparseIntArray;

import androidx.collection.LongSparseArray;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastBlock;
import de.greenrobot.tvguide.model.Channel;

import app.time.TimeFormatter;

import java.util.List;

/**
 * The raster's data: the user's channels in row order and, per channel and broadcast day (yyyymmdd,
 * see TimeFormatter), the stored broadcasts sorted by start. A day missing here is requested by the
 * broadcast layer (DaySelectedEvent).
 */
public class BroadcastRepository {
    public List<Channel> channels;
    /**
     * Keyed by BroadcastBlock.makeKey(day, channelId); each list is sorted by start.
     */
    public final LongSparseArray<List<Broadcast>> broadcastCache = new LongSparseArray<>();
    /** Per day, when it was last requested, in milliseconds after lastRequestMillis. */
    public final SparseIntArray requestedDays = new SparseIntArray();
    /**
     * Fixed at construction. An int offset from it covers about 24.8 days (2^31 ms).
     */
    public final long lastRequestMillis = SystemClock.uptimeMillis();
    /** Highlighted cell (details shown), -1 for none. */
    public long selectedId = -1L;
    /** D-pad focus on TVs. */
    public Broadcast selectedBroadcast;
    /** The days the backend serves: yesterday up to six days ahead. */
    public final long earliestTime = TimeFormatter.dateIntToMillis(TimeFormatter.getDateIntOffset(-1));
    /**
     * A start of day, seven days ahead. As an exclusive end, it keeps the range to yesterday
     * through six days ahead.
     */
    public final long latestTime = TimeFormatter.dateIntToMillis(TimeFormatter.getDateIntOffset(7));

    public long getCacheKey(int channelId, int day) {
        return BroadcastBlock.makeKey(day, channelId);
    }

    public int getChannelPosition(int channelId) {
        // A linear scan; -1 when the channel is not among the user's channels.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getIdAsInt() == channelId) {
                return i;
            }
        }
        return -1;
    }

    /** The broadcast running at time on the channel; it may have begun on the previous day. */
    public Broadcast findBroadcast(int channelId, long time) {
        int day = TimeFormatter.getDateInt(time);
        // dateIntToMillis gives a start of day, so one day back lands on the previous date. A
        // broadcast running from 23:30 to 01:00 is stored under the day it began.
        int previousDay = TimeFormatter.getDateInt(TimeFormatter.dateIntToMillis(day) - DateUtils.DAY_IN_MILLIS);
        // The day itself is searched first; the previous day only if nothing matched there.
        for (int d : new int[] {day, previousDay}) {
            List<Broadcast> broadcasts = broadcastCache.get(getCacheKey(channelId, d));
            if (broadcasts != null) {
                for (Broadcast broadcast : broadcasts) {
                    // The end is exclusive, so at the boundary of back-to-back broadcasts the
                    // later one is found.
                    if (broadcast.getBegin() <= time && time < broadcast.getEnd()) {
                        return broadcast;
                    }
                }
            }
        }
        return null;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }
}
