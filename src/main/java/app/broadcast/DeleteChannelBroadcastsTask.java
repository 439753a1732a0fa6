/*
 * Runnable that clears stored programme data for a list of channel ids. For each id it builds a
 * parameterized ObjectBox query to delete that channel's Broadcast rows and another for its
 * BroadcastBlock rows, closing each query after use. It then collects DetailedBroadcast rows for
 * all ids with one in-query and hands them to the owner's removeDetailedBroadcasts. Finally it
 * logs how long this took, measured from startTime.
 */
package app.broadcast;

import android.os.SystemClock;


import app.core.Log;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastBlock;
import de.greenrobot.tvguide.model.DetailedBroadcast;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteChannelBroadcastsTask implements Runnable {
    public final BroadcastManager owner;
    public final List channelIds;
    /**
     * Must come from SystemClock.uptimeMillis, since the elapsed time in the log is computed
     * against that clock.
     */
    public final long startTime;

    public DeleteChannelBroadcastsTask(List list, BroadcastManager broadcastManager, long startTime) {
        this.channelIds = list;
        this.owner = broadcastManager;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        List<Integer> list = this.channelIds;
        BroadcastManager broadcastManager = this.owner;
        long startTime = this.startTime;
        Intrinsics.checkNotNullParameter(broadcastManager, "this$0");
        // Each element is unboxed to an int, so a null id fails the not-null check and stops the
        // run partway, after earlier channels were already deleted.
        for (Integer num : list) {
            Intrinsics.checkNotNullExpressionValue(num, "chId");
            int intValue = num.intValue();
            // A fresh query is built and closed for every channel id, so the cost grows with the
            // number of channels.
            QueryBuilder<Broadcast> broadcastQueryBuilder = broadcastManager.broadcastBox.query();
            io.objectbox.Property<Broadcast> property = de.greenrobot.tvguide.model.Broadcast_.channelId;
            // The query is built with 0 for channelId; the actual channel id is passed to setParameter
            // on the same property before remove is called.
            broadcastQueryBuilder.equal(property, 0L);
            Query<Broadcast> broadcastQuery = broadcastQueryBuilder.build();
            Intrinsics.checkNotNullExpressionValue(broadcastQuery, "broadcastBox.query()\n            .equal(Broadcast_.channelId, 0)\n            .build()");
            long channelId = (long) intValue;
            // On failure the catch block rethrows, and the finally closes the query with that
            // exception attached. On success the query is closed with null after the try, so it is
            // closed exactly once either way.
            try {
                broadcastQuery.setParameter(property, channelId);
                // Deletes every Broadcast whose channelId equals the parameter just set.
                broadcastQuery.remove();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(broadcastQuery, e);
                }
            }
            CloseableKt.closeFinally(broadcastQuery, null);
            // The same build, set-parameter, remove and close steps are repeated for the channel's
            // BroadcastBlock rows.
            QueryBuilder<BroadcastBlock> blockQueryBuilder = broadcastManager.broadcastBlockBox.query();
            io.objectbox.Property<BroadcastBlock> property2 = de.greenrobot.tvguide.model.BroadcastBlock_.channelIdProperty;
            blockQueryBuilder.equal(property2, 0L);
            Query<BroadcastBlock> blockQuery = blockQueryBuilder.build();
            Intrinsics.checkNotNullExpressionValue(blockQuery, "broadcastBlockBox.query()\n            .equal(BroadcastBlock_.channelId, 0)\n            .build()");
            try {
                blockQuery.setParameter(property2, channelId);
                blockQuery.remove();
            } catch (Throwable e2) {
                try {
                    throw e2;
                } finally {
                    CloseableKt.closeFinally(blockQuery, e2);
                }
            }
            CloseableKt.closeFinally(blockQuery, null);
        }
        List<Integer> list2 = this.channelIds;
        Intrinsics.checkNotNullExpressionValue(list2, "removedChannelIds");
        Intrinsics.checkNotNullParameter(list2, "channelIds");
        QueryBuilder<DetailedBroadcast> detailedQueryBuilder = broadcastManager.detailedBroadcastBox.query();
        Intrinsics.checkNotNullExpressionValue(detailedQueryBuilder, "detailedBroadcastBox.query()");
        io.objectbox.Property<DetailedBroadcast> property3 = de.greenrobot.tvguide.model.DetailedBroadcast_.channelIdProperty;
        Intrinsics.checkNotNullExpressionValue(property3, "channelId");
        // One in-query over every channel id in the list, which is first passed through toIntArray.
        detailedQueryBuilder.in(property3, CollectionsKt.toIntArray(list2));
        Intrinsics.checkNotNullExpressionValue(detailedQueryBuilder, "`in`(property, values)");
        Query<DetailedBroadcast> detailedQuery = detailedQueryBuilder.build();
        // Stays null only if find throws, and that exception is rethrown, so details is non-null
        // when it reaches removeDetailedBroadcasts and the log.
        List<DetailedBroadcast> details = null;
        try {
            List<DetailedBroadcast> found = detailedQuery.find();
            Intrinsics.checkNotNullExpressionValue(found, "it.find()");
            details = found;
        } catch (Throwable e3) {
            try {
                throw e3;
            } finally {
                CloseableKt.closeFinally(detailedQuery, e3);
            }
        }
        CloseableKt.closeFinally(detailedQuery, null);
        broadcastManager.removeDetailedBroadcasts(details);
        // Covers everything since startTime was taken, not just this run. For example, a start of
        // 10000 and a current value of 10250 logs 250ms.
        long uptimeMillis = SystemClock.uptimeMillis() - startTime;
        Log.debug("Deleted broadcast data " + details.size() + " details for " + list2.size() + " channels in " + uptimeMillis + "ms");
    }
}
