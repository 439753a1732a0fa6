package app.broadcast;

import android.os.SystemClock;

import com.smartadserver.android.library.R$id;

import app.core.Log;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastBlock;
import de.greenrobot.tvguide.model.DetailedBroadcast;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public final class DeleteChannelBroadcastsTask implements Runnable {
    public final BroadcastManager owner;
    public final List channelIds;
    public final long startTime;

    public DeleteChannelBroadcastsTask(List list, BroadcastManager broadcastManager, long startTime) {
        this.channelIds = list;
        this.owner = broadcastManager;
        this.startTime = startTime;
    }

    /**
     * For each channel, the broadcast query runs and then the block query for that channel id.
     * After that, detailed broadcasts for all ids are found with one query and passed to
     * removeDetailedBroadcasts.
     */
    @Override
    public final void run() {
        List<Integer> list = this.channelIds;
        BroadcastManager broadcastManager = this.owner;
        long startTime = this.startTime;
        k.h.b.g_2.d(broadcastManager, "this$0");
        // An empty list skips this loop, but the detailed-broadcast query below still runs.
        for (Integer num : list) {
            k.h.b.g_2.c(num, "chId");
            int intValue = num.intValue();
            QueryBuilder<Broadcast> broadcastQueryBuilder = broadcastManager.broadcastBox.k();
            io.objectbox.Property<Broadcast> property = de.greenrobot.tvguide.model.Broadcast_.channelIdProperty;
            // The query is built with 0 for channelId; the actual channel id is passed to C on the
            // same property before u is called.
            broadcastQueryBuilder.o(property, 0L);
            Query<Broadcast> broadcastQuery = broadcastQueryBuilder.e();
            k.h.b.g_2.c(broadcastQuery, "broadcastBox.query()\n            .equal(Broadcast_.channelId, 0)\n            .build()");
            long channelId = (long) intValue;
            try {
                broadcastQuery.C(property, channelId);
                broadcastQuery.u();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    R$id.k(broadcastQuery, e);
                }
            }
            R$id.k(broadcastQuery, null);
            // Same sequence for broadcast blocks, using the same channel id.
            QueryBuilder<BroadcastBlock> blockQueryBuilder = broadcastManager.broadcastBlockBox.k();
            io.objectbox.Property<BroadcastBlock> property2 = de.greenrobot.tvguide.model.BroadcastBlock_.channelIdProperty;
            blockQueryBuilder.o(property2, 0L);
            Query<BroadcastBlock> blockQuery = blockQueryBuilder.e();
            k.h.b.g_2.c(blockQuery, "broadcastBlockBox.query()\n            .equal(BroadcastBlock_.channelId, 0)\n            .build()");
            try {
                blockQuery.C(property2, channelId);
                blockQuery.u();
            } catch (Throwable e2) {
                try {
                    throw e2;
                } finally {
                    R$id.k(blockQuery, e2);
                }
            }
            R$id.k(blockQuery, null);
        }
        List<Integer> list2 = this.channelIds;
        k.h.b.g_2.c(list2, "removedChannelIds");
        k.h.b.g_2.d(list2, "channelIds");
        QueryBuilder<DetailedBroadcast> detailedQueryBuilder = broadcastManager.detailedBroadcastBox.k();
        k.h.b.g_2.c(detailedQueryBuilder, "detailedBroadcastBox.query()");
        io.objectbox.Property<DetailedBroadcast> property3 = de.greenrobot.tvguide.model.DetailedBroadcast_.channelIdProperty;
        k.h.b.g_2.c(property3, "channelId");
        // One in-query over every channel id in the list, which is first passed through k.e.c_2.j.
        detailedQueryBuilder.u(property3, k.e.c_2.j(list2));
        k.h.b.g_2.c(detailedQueryBuilder, "`in`(property, values)");
        Query<DetailedBroadcast> detailedQuery = detailedQueryBuilder.e();
        // details stays null only if find throws, and that throw leaves run before details is used
        // below.
        List<DetailedBroadcast> details = null;
        try {
            List<DetailedBroadcast> found = detailedQuery.o();
            k.h.b.g_2.c(found, "it.find()");
            details = found;
        } catch (Throwable e3) {
            try {
                throw e3;
            } finally {
                R$id.k(detailedQuery, e3);
            }
        }
        R$id.k(detailedQuery, null);
        broadcastManager.removeDetailedBroadcasts(details);
        // The elapsed time uses the uptime clock, so startTime must also come from
        // SystemClock.uptimeMillis. For example, a start of 1000 and a current value of 1250 log
        // 250ms.
        long uptimeMillis = SystemClock.uptimeMillis() - startTime;
        Log.debug("Deleted broadcast data " + details.size() + " details for " + list2.size() + " channels in " + uptimeMillis + "ms");
    }
}
