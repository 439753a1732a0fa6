/*
 * Keeps a local ObjectBox cache of TV broadcasts, their details, images, persons and per-day,
 * per-channel blocks, and refreshes missing or stale blocks from the RPC backend. loadDay and
 * requestBlocks choose channels through findStaleChannelIds, drop an identical request repeated
 * within a second, and submit a BlockLoadTask to the shared AsyncExecutor. That task calls the
 * remote, hands each received block to a TransactionRunner that runs SaveBlockRunnable, waits for
 * every store operation, then posts events. blockFetchTimes is in-memory state written by
 * BlockLoadTask and read by findStaleChannelIds. The constructor registers with EventBus, so
 * shutdown must be called to unregister, with finalize as a fallback.
 */
package app.broadcast;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import com.google.protobuf.UninitializedMessageException;

import app.core.BaseTask;
import app.core.Log;
import app.prefs.AppTerminatedEvent;
import app.prefs.IdLists;
import app.prefs.ItemWrapper;
import app.prefs.ChannelIdsChangedEvent;
import app.tvguide.rpc.BroadcastBlockListener;
import app.tvguide.rpc.RpcClient;
import app.tvguide.rpc.parse.BroadcastBlockParser;
import app.time.TimeFormatter;
import app.util.Analytics;
import app.util.AsyncExecutor;
import app.util.AsyncOperationCallback;
import app.util.TransactionRunner;
import rpc.RpcRequest;

import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastBlock;
import de.greenrobot.tvguide.model.BroadcastBlock_;
import de.greenrobot.tvguide.model.BroadcastImage;
import de.greenrobot.tvguide.model.BroadcastImage_;
import de.greenrobot.tvguide.model.BroadcastPerson;
import de.greenrobot.tvguide.model.BroadcastPerson_;
import de.greenrobot.tvguide.model.Broadcast_;
import de.greenrobot.tvguide.model.DetailedBroadcast;
import de.greenrobot.tvguide.rpc.RpcTv$BroadcastBlocksForDayParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetBroadcastDetailsParams;
import de.greenrobot.tvguide.util.AsyncOperation;
import de.greenrobot.tvguide.util.AsyncOperationExecutor;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BroadcastManager {

    /**
     * MAX_BATCH_SIZE caps how many ids go into one deletion query; STALE_THRESHOLD is 30*60*1000 =
     * 1,800,000 ms, compared against SystemClock.elapsedRealtime values.
     */
    private interface Constants {
        int MAX_BATCH_SIZE = 900;
        int STALE_THRESHOLD = 30*60*1000;
    }

    public final Application app;
    public final Box<BroadcastImage> imageBox;
    public final Box<BroadcastPerson> personBox;
    public final Box<Broadcast> broadcastBox;
    public final Box<DetailedBroadcast> detailedBroadcastBox;
    public final Box<BroadcastBlock> broadcastBlockBox;
    public final BoxStore store;
    public final RpcClient remote;
    public final ChannelManager channelManager;
    public final FavoriteBroadcastManager userBroadcastManager;

    /**
     * Keyed by BroadcastBlock.makeKey(day, channelId), holding the elapsedRealtime of the last
     * fetch; it lives only in memory, so after a process restart every stored block counts as
     * stale again.
     */
    public final LongSparseArray<Long> blockFetchTimes;

    public boolean shutdown = false;
    /**
     * lastDay, lastChannelIds, repeatCount and lastRequestTime describe the previous block request
     * for duplicate detection and are only touched inside synchronized (this) in requestBlocks.
     */
    public int lastDay;
    public List<Integer> lastChannelIds;
    public int repeatCount;
    public long lastRequestTime;

    public BroadcastManager(Application application, BoxStore store, RpcClient remote,
                            ChannelManager channelManager,
                            FavoriteBroadcastManager userBroadcastManager) {
        this.app = application;
        this.store = store;
        this.remote = remote;
        this.channelManager = channelManager;
        this.userBroadcastManager = userBroadcastManager;
        imageBox = store.boxFor(BroadcastImage.class);
        personBox = store.boxFor(BroadcastPerson.class);
        broadcastBox = store.boxFor(Broadcast.class);
        detailedBroadcastBox = store.boxFor(DetailedBroadcast.class);
        broadcastBlockBox = store.boxFor(BroadcastBlock.class);
        blockFetchTimes = new LongSparseArray<>();
        // From here on the instance receives AppTerminatedEvent, ChannelIdsChangedEvent and
        // AsyncWorkFailedEvent until shutdown unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the user's channels with onlyUnloadedBlocks set, so stored blocks fetched in the last
     * 30 minutes are skipped; the returned future is null when nothing is loaded.
     */
    public final Future<Void> loadDay(int day) {
        List<Integer> channelIds = channelManager.getUserChannelIds();
        return requestBlocks(day, channelIds, true);
    }

    /**
     * Returns the future of the submitted load, or null when no channel needs loading or the
     * request is treated as a duplicate. txChannelIds is filled in step with channelsToLoad, one
     * stored hash per channel (0 when no block exists).
     */
    public final Future<Void> requestBlocks(int dayOfBroadcast, List<Integer> channelIds,
            boolean onlyUnloadedBlocks) {
        List<Integer> txChannelIds = new ArrayList<>();
        List<Integer> channelsToLoad = findStaleChannelIds(dayOfBroadcast, channelIds, onlyUnloadedBlocks,
                txChannelIds);
        if (channelsToLoad.isEmpty()) {
            return null;
        }

        boolean isFishyRequest = false;
        // Example: day D with channels [1, 2] at time t, then the same at t+400 ms, gives
        // repeatCount 1 and sinceLast 400 < 1000, so no task is submitted and null is returned;
        // the same call at t+1500 ms still counts as a repeat but loads. List.equals is
        // order-sensitive, so [2, 1] counts as a new request.
        synchronized (this) {
            long time = System.currentTimeMillis();
            if (lastDay == dayOfBroadcast && lastChannelIds != null
                    && lastChannelIds.equals(channelsToLoad)) {
                repeatCount++;
                long sinceLast = time - lastRequestTime;
                if (sinceLast < 1000) {
                    Log.info("Fishy request detected: " + channelsToLoad + " and " +
                          dayOfBroadcast + "; sinceLast: " + sinceLast + "ms");
                    Analytics.trackMonitoring("fishy-block-request", (long) repeatCount);
                    isFishyRequest = true;
                }
            } else {
                repeatCount = 0;
            }

            // A copy keeps the comparison independent of later changes to channelsToLoad.
            // lastRequestTime is updated even for a suppressed request, so a run of calls each
            // under a second apart stays suppressed.
            lastChannelIds = new ArrayList<>(channelsToLoad);
            lastDay = dayOfBroadcast;
            lastRequestTime = time;
        }

        if (!isFishyRequest) {
            BlockLoadTask task = new BlockLoadTask(dayOfBroadcast, channelsToLoad, txChannelIds);
            AsyncExecutor executor = AsyncExecutor.getInstance();
            AsyncExecutor.CallableTask wrapper = new AsyncExecutor.CallableTask<>(task, null);
            return executor.executor.submit(wrapper);
        }

        return null;
    }

    /**
     * Collects the ids and delegates to deleteByIds, which does the batching.
     */
    public final void removeDetailedBroadcasts(Collection<? extends DetailedBroadcast> broadcasts) {
        List<Long> ids = new ArrayList<>(broadcasts.size());
        for (DetailedBroadcast broadcast : broadcasts) {
            ids.add(broadcast.getId());
        }
        deleteByIds(ids);
    }

    /**
     * Lists over 900 ids are split by recursing on subList views. Example: 2000 ids become
     * [0,900), [900,1800) and [1800,2000). An empty list does nothing.
     */
    public final void deleteByIds(List<Long> ids) {
        int size = ids.size();
        if (size > BroadcastManager.Constants.MAX_BATCH_SIZE) {
            Log.debug("Splitting up deletion in batches");
            for (int i = 0; i < size; i += BroadcastManager.Constants.MAX_BATCH_SIZE) {
                int toIndex = i + BroadcastManager.Constants.MAX_BATCH_SIZE;
                if (toIndex > size) {
                    toIndex = size;
                }
                deleteByIds(ids.subList(i, toIndex));
            }
        } else if (size > 0) {
            // The image and person queries are built, filtered by the id set, before the
            // transaction and are passed with the manager and the ids to RemoveBroadcastsByIdTask;
            // they are closed after runInTx returns.
            long[] idArray = CollectionsKt.toLongArray(ids);
            Query<BroadcastImage> imageQuery = imageBox.query()
                    .in(BroadcastImage_.broadcastIdProperty, idArray)
                    .build();
            Query<BroadcastPerson> personQuery = personBox.query()
                    .in(BroadcastPerson_.broadcastId, idArray)
                    .build();

            store.runInTx(new RemoveBroadcastsByIdTask(imageQuery,
                    personQuery,
                    this,
                    ids));
            imageQuery.close();
            personQuery.close();
        }
    }

    public final Broadcast getBroadcast(long id) {
        return broadcastBox.get(id);
    }

    public final DetailedBroadcast getDetailedBroadcast(long id) {
        return detailedBroadcastBox.get(id);
    }

    @Override
    public final void finalize() {
        if (!shutdown) {
            Log.warn("BroadcastManager.shutdown() was not called!");
            shutdown();
        }
    }

    /**
     * The query is built with placeholder values and then bound. Because greater is strict,
     * binding begin - 1 matches begin at or after the given time: for begin = 1000 the bound 999
     * admits 1000. find(0, 1) returns at most the earliest match, and null is returned when there
     * is none.
     */
    public final Broadcast findNextBroadcast(int channelId, long begin) {
        Query<Broadcast> query = broadcastBox.query()
                .equal(Broadcast_.channelId, 0)
                .greater(Broadcast_.begin, 0)
                .order(Broadcast_.begin)
                .build();
        List<Broadcast> broadcasts;
        try {
            query.setParameter(Broadcast_.channelId, channelId);
            query.setParameter(Broadcast_.begin, begin - 1);
            broadcasts = query.find(0, 1);
        } finally {
            query.close();
        }
        return !broadcasts.isEmpty() ? broadcasts.get(0) : null;
    }

    /**
     * When only a DetailedBroadcast exists, a new Broadcast is built from its fields with the
     * first image URL as primary image; it is not put into broadcastBox. Returns null when neither
     * box has the id.
     */
    public final Broadcast getBroadcastOrConvert(long id) {
        Broadcast broadcast = broadcastBox.get(id);
        if (broadcast == null) {
            DetailedBroadcast detailedBroadcast = detailedBroadcastBox.get(id);
            if (detailedBroadcast != null) {
                broadcast = new Broadcast();
                broadcast.setId(detailedBroadcast.getId());
                broadcast.setChannelId(detailedBroadcast.getChannelId());
                broadcast.setBegin(detailedBroadcast.getBegin());
                broadcast.setEnd(detailedBroadcast.getEnd());
                broadcast.setGenreId(detailedBroadcast.getGenreId());
                broadcast.setTitle(detailedBroadcast.getTitle());

                ToMany<BroadcastImage> images = detailedBroadcast.getImages();
                if (!images.isEmpty()) {
                    broadcast.setPrimaryImage(images.get(0).getUrl());
                }
            }
        }
        return broadcast;
    }

    public final List<Broadcast> getBroadcastsForChannels(Collection<Integer> channelIds, long begin) {
        return queryBroadcasts(channelIds, begin, false);
    }

    /**
     * Finds broadcasts running at the instant begin: begin at most begin (less than begin + 1) and
     * end strictly after it. Example for begin = 1000: 900–1000 is excluded, 1000–1100 and
     * 950–1050 are included. Results are ordered by begin, then channel.
     */
    public final List<Broadcast> queryBroadcasts(Collection<Integer> channelIds, long begin,
            boolean onlyWithSummary) {
        QueryBuilder<Broadcast> builder = broadcastBox.query();
        builder.in(Broadcast_.channelId, CollectionsKt.toIntArray(channelIds));
        builder.less(Broadcast_.begin, begin + 1);
        builder.greater(Broadcast_.end, begin);
        if (onlyWithSummary) {
            // Summaries that are null or empty are both excluded when onlyWithSummary is set. The
            // entity holds no summary: its primary image stands for the details.
            builder.notNull(Broadcast_.primaryImage);
            builder.notEqual(Broadcast_.primaryImage, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        Query<Broadcast> query = builder
                .order(Broadcast_.begin)
                .order(Broadcast_.channelId)
                .build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * end = begin + 86,400,000 - 1 is the last millisecond of a 24-hour span from the day's start,
     * and between is inclusive. The filter is on start time, so a broadcast that started the day
     * before and runs into this day is not returned.
     */
    public final List<Broadcast> getBroadcastsForDay(int channelId, int dayOfBroadcast) {
        long begin = TimeFormatter.dateIntToMillis(dayOfBroadcast);
        long end = begin + 86400000 - 1;
        Query<Broadcast> query = broadcastBox.query()
                .equal(Broadcast_.channelId, 0)
                .between(Broadcast_.begin, 0, 0)
                .order(Broadcast_.begin)
                .build();
        try {
            query.setParameter(Broadcast_.channelId, channelId);
            query.setParameters(Broadcast_.begin, begin, end);
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * One query fetches every stored block for the day, mapped by channel (a later block for the
     * same channel replaces an earlier one). A channel with no block is always returned with hash
     * 0. A channel with a block is returned only when onlyUnloadedBlocks is true and it was not
     * fetched within the last 30 minutes, together with its stored hash. With onlyUnloadedBlocks
     * false, channels that already have a block are never returned.
     */
    public final List<Integer> findStaleChannelIds(int dayOfBroadcast, List<Integer> channelIds,
            boolean onlyUnloadedBlocks,
            List<Integer> txChannelIds) {
        List<Integer> result = new ArrayList<>();
        Query<BroadcastBlock> query = broadcastBlockBox.query()
                .equal(BroadcastBlock_.dayOfBroadcastProperty, 0)
                .build();

        List<BroadcastBlock> blocks;
        try {
            query.setParameter(BroadcastBlock_.dayOfBroadcastProperty, dayOfBroadcast);
            blocks = query.find();
        } finally {
            query.close();
        }

        SparseArray<BroadcastBlock> blockByChannel = new SparseArray<>(blocks.size());
        for (BroadcastBlock block : blocks) {
            blockByChannel.put(block.getChannelId(), block);
        }

        // Example: lastFetch at now - 600,000 is at or after staleTime = now - 1,800,000, so the
        // channel is skipped; lastFetch at now - 2,000,000 is stale and the channel is reloaded.
        long staleTime = SystemClock.elapsedRealtime() - BroadcastManager.Constants.STALE_THRESHOLD;
        for (int channelId : channelIds) {
            BroadcastBlock block = blockByChannel.get(channelId);
            if (block != null) {
                if (onlyUnloadedBlocks) {
                    long key = BroadcastBlock.makeKey(dayOfBroadcast, channelId);
                    Long lastFetch = blockFetchTimes.get(key);
                    if (lastFetch != null && lastFetch >= staleTime) {
                        continue;
                    }
                    result.add(channelId);
                    if (txChannelIds != null) {
                        txChannelIds.add(block.getHash());
                    }
                }
            } else {
                result.add(channelId);
                if (txChannelIds != null) {
                    txChannelIds.add(0);
                }
            }
        }
        return result;
    }

    public final List<BroadcastImage> getImagesForBroadcast(long broadcastId) {
        Query<BroadcastImage> query = createImageQuery();
        try {
            query.setParameter(BroadcastImage_.broadcastIdProperty, broadcastId);
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Returns a built query with a placeholder broadcast id of 0; the caller must bind the real id
     * and close the query, as getImagesForBroadcast does.
     */
    public final Query<BroadcastImage> createImageQuery() {
        return imageBox.query()
                .equal(BroadcastImage_.broadcastIdProperty, 0)
                .build();
    }

    /**
     * Like createImageQuery: the caller binds BroadcastPerson_.broadcastId and closes the query.
     */
    public final Query<BroadcastPerson> createPersonQuery() {
        return personBox.query()
                .equal(BroadcastPerson_.broadcastId, 0)
                .build();
    }

    /**
     * Reacts only when the terminated application is the same instance this manager was built
     * with; otherwise it just logs.
     */
    @Subscribe
    public final void onEvent(AppTerminatedEvent event) {
        if (event.application == app) {
            if (!shutdown) {
                Log.warn("BroadcastManager got AppTerminatedEvent but wasn't shutdown");
                shutdown();
            } else {
                Log.warn("BroadcastManager got AppTerminatedEvent although shutdown - should never happen!");
            }
        } else {
            Log.debug("BroadcastManager got AppTerminatedEvent with other app terminated: " +
                    event.application + " vs. my app: " + app);
        }
    }

    /**
     * ThreadMode.ASYNC runs this on an EventBus background thread, so the transaction does not
     * block the poster. Null or empty channel lists are ignored, and the uptimeMillis timestamp
     * goes to DeleteChannelBroadcastsTask.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public final void onEventAsync(ChannelIdsChangedEvent event) {
        final List<Integer> channelIds = event.channelIds;
        if (channelIds == null || channelIds.isEmpty()) {
            return;
        }

        final long currentTimeMillis = SystemClock.uptimeMillis();
        store.runInTx(new DeleteChannelBroadcastsTask(channelIds, this, currentTimeMillis));
    }

    /**
     * Uses the default thread mode, so the log happens on the posting thread.
     */
    @Subscribe
    public final void onEventAsyncWorkFailed(AsyncExecutor.AsyncWorkFailedEvent event) {
        Log.error(event.task + " failed", event.throwable);
    }

    /**
     * The task runs on AsyncTask's thread pool and is returned so the caller can detach it when
     * the activity goes away.
     */
    public final DetailsTask loadDetailedBroadcasts(Activity activity,
            List<Long> broadcastIds,
            DetailsCallback callback) {
        DetailsTask task = new DetailsTask(activity, callback, broadcastIds);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    public final void shutdown() {
        shutdown = true;
        EventBus.getDefault().unregister(this);
    }

    public interface DetailsCallback {
        void onDetailsLoaded(boolean success);
    }

    public final class DetailsTask extends BaseTask {
        public final List<Long> broadcastIds;
        public DetailsCallback callback;

        public DetailsTask(Activity activity, DetailsCallback callback,
                List<Long> broadcastIds) {
            super(activity, "RetreieveBroadcastDetailsConsumerTask");
            showProgress = false;
            this.callback = callback;
            this.broadcastIds = broadcastIds;
        }

        @Override
        public Object runInBackground(Object[] dummy) throws BackendSysException, RpcResponseUserMessageException {
            RpcTv$GetBroadcastDetailsParams defaultInstance = RpcTv$GetBroadcastDetailsParams.DEFAULT_INSTANCE;
            RpcTv$GetBroadcastDetailsParams.Builder paramsBuilder = new RpcTv$GetBroadcastDetailsParams.Builder();
            // buildPartial followed by the isInitialized check throws
            // UninitializedMessageException when required fields are missing, as build() would.
            paramsBuilder.ensureBroadcastIdIsMutable();
            paramsBuilder.broadcastId.addAll(broadcastIds);
            RpcTv$GetBroadcastDetailsParams params = paramsBuilder.buildPartial();
            if (!params.isInitialized()) {
                throw new UninitializedMessageException(params);
            }
            RpcRequest request = new RpcRequest<>(Rpc$Command.Type.GET_DETAILED_BROADCAST, remote.detailedBroadcastsParser, params);
            // The call blocks on this background thread; a null result stores nothing and is
            // reported as failure in onPostExecute.
            final List<DetailedBroadcast> broadcasts = (List<DetailedBroadcast>) remote.rpcClient.call(remote.sessionToken, request);
            if (broadcasts != null) {
                // Locking on the manager uses the same monitor as the duplicate-detection block in
                // requestBlocks, so storing details never overlaps that bookkeeping.
                synchronized (BroadcastManager.this) {
                    store.runInTx(new StoreBroadcastsTask(broadcasts, BroadcastManager.this));
                }
            }
            return broadcasts;
        }

        /**
         * Clearing callback and activity keeps a task that finishes late from calling into a
         * closed screen; onPostExecute checks callback for null.
         */
        public final void detach() {
            callback = null;
            activity = null;
        }

        /** Runs in main/UI thread */
        @Override
        public void onPostExecute(Object discardedResult) {
            List<DetailedBroadcast> broadcasts = (List) discardedResult;
            super.onPostExecute(broadcasts);
            DetailsCallback callback = this.callback;
            if (callback != null) {
                // Success needs no error recorded by the base task and a non-null list; an empty
                // list still counts as success.
                boolean success = this.error == null && broadcasts != null;
                callback.onDetailsLoaded(success);
            }
        }
    }

    /**
     * call() sends the block request, and the parser calls onBlockReceived for each block. Each
     * block becomes a queued store operation whose completion arrives in onComplete, which posts
     * an ItemWrapper. call() then waits until every operation has finished before updating fetch
     * times and posting IdLists.
     */
    public final class BlockLoadTask implements BroadcastBlockListener, AsyncOperationCallback, Callable {
        public final int day;
        public final List<Integer> channelIds;
        public final List<Integer> txChannelIds;
        /**
         * Starts as all requested channels, and each received block removes its channel; what is
         * left after the request is the channels for which no block arrived.
         */
        public final List<Integer> pendingChannelIds;
        /**
         * Maps each store operation's sequence number to the event that produced it, so onComplete
         * can post the matching event.
         */
        public final SparseArray<BroadcastBlockListener.BroadcastBlockReceivedEvent> pendingResults;
        public final TransactionRunner asyncExecutor;

        public BlockLoadTask(int day, List<Integer> channelIds,
                List<Integer> txChannelIds) {
            this.day = day;
            this.channelIds = channelIds;
            this.txChannelIds = txChannelIds;
            pendingChannelIds = new ArrayList<>(channelIds);
            asyncExecutor = new TransactionRunner(store);
            asyncExecutor.executor.listener = this;

            // A single-channel load gets maxMergeCount 0; several channels allow up to 50 queued
            // operations to be merged, as op.mergedCount reports in the log.
            int batchSize = 0;
            if (channelIds.size() > 1) {
                batchSize = 50;
            }
            asyncExecutor.executor.maxMergeCount = batchSize;
            pendingResults = new SparseArray<>();
        }

        @Override
        public void onComplete(AsyncOperation op) {
            BroadcastBlockListener.BroadcastBlockReceivedEvent event;
            int operationId = op.sequenceNumber;
            // The lookup and removal share a lock with onBlockReceived, because a store operation can
            // finish before its event has been added; the enqueue is done under the same lock so
            // the entry always exists by the time completion runs.
            synchronized (pendingResults) {
                event = pendingResults.get(operationId);
                if (event == null) {
                    throw new IllegalStateException("No event available for "
                            + operationId);
                }
                pendingResults.remove(operationId);
            }

            int channelId = event.getChannelId();
            Log.debug("Stored async " + event.broadcasts.size() + " broadcast for channel " +
                          channelId + " and day " + day + ", TX merge count: " +
                          op.mergedCount);

            // Posted only after the block's transaction finished, so subscribers see stored data.
            EventBus.getDefault().post(new ItemWrapper(event));
        }

        @Override
        public void onBlockReceived(BroadcastBlockListener.BroadcastBlockReceivedEvent event) {
            List<Broadcast> broadcasts = event.broadcasts;
            BroadcastBlock block = BroadcastBlock.create(event.chunkInfo.getDay(),
                    event.chunkInfo.getChannelId(),
                    event.chunkInfo.getHash());
            // Integer.valueOf makes this List.remove(Object) rather than remove(int index), which
            // would drop an element by position.
            pendingChannelIds.remove(Integer.valueOf(event.chunkInfo.getChannelId()));
            synchronized (pendingResults) {
                AsyncOperation storeOp = asyncExecutor.runInTransaction(new SaveBlockRunnable(broadcasts, block));
                pendingResults.append(storeOp.sequenceNumber, event);
            }
            // The fetch time is recorded when the operation is queued, before it has been stored.
            blockFetchTimes.put(block.getKey(), SystemClock.elapsedRealtime());
        }

        @Override
        public Object call() throws BackendSysException, RpcResponseUserMessageException {
            RpcTv$BroadcastBlocksForDayParams defaultInstance = RpcTv$BroadcastBlocksForDayParams.DEFAULT_INSTANCE;
            RpcTv$BroadcastBlocksForDayParams.Builder paramsBuilder = new RpcTv$BroadcastBlocksForDayParams.Builder();
            paramsBuilder.bitField0 |= 2;
            paramsBuilder.dayOfBroadcast = day;
            paramsBuilder.ensureChannelIdsIsMutable();
            paramsBuilder.channelIds.addAll(channelIds);
            // existingHashes lines up with channelIds: a stored block's hash, or 0 where none
            // exists.
            if (txChannelIds != null) {
                paramsBuilder.ensureExistingHashesIsMutable();
                paramsBuilder.existingHashes.addAll(txChannelIds);
            }
            RpcTv$BroadcastBlocksForDayParams params = paramsBuilder.buildPartial();
            if (!params.isInitialized()) {
                throw new UninitializedMessageException(params);
            }
            // call blocks until the response has been parsed, and onBlockReceived runs during that
            // parse.
            BroadcastBlockParser handler = new BroadcastBlockParser(this, false);
            RpcRequest request = new RpcRequest<>(Rpc$Command.Type.GET_BROADCAST_BLOCKS, handler, params);
            remote.rpcClient.call(remote.sessionToken, request);

            // wait until all enqueued store operations have completed
            AsyncOperationExecutor executor = asyncExecutor.executor;
            // Loops until enqueuedCount equals completedCount. wait() releases the executor
            // monitor and depends on the executor notifying it as operations complete; the inner
            // synchronized re-enters the same monitor. An interrupt is rethrown as AsyncException.
            synchronized (executor) {
                while (true) {
                    boolean completed;
                    synchronized (executor) {
                        completed = executor.enqueuedCount == executor.completedCount;
                    }
                    if (completed) {
                        break;
                    }
                    try {
                        executor.wait();
                    } catch (InterruptedException e) {
                        throw new AsyncOperationExecutor.AsyncException(
                                "Interrupted while waiting for all operations to complete", e);
                    }
                }
            }

            // Channels that got no block are still stamped with the current time, so
            // findStaleChannelIds skips them for the next 30 minutes.
            if (!pendingChannelIds.isEmpty()) {
                long now = SystemClock.elapsedRealtime();
                for (int channelId : pendingChannelIds) {
                    long key = BroadcastBlock.makeKey(day, channelId);
                    blockFetchTimes.put(key, now);
                }
            }

            // Runs only after all store operations are done, so rescheduling sees the new
            // broadcasts.
            userBroadcastManager.rescheduleAll();

            // Carries the day, every requested channel and the channels that received no block.
            EventBus.getDefault().post(new IdLists(day, channelIds, pendingChannelIds));

            return null;
        }
    }

    /**
     * Runs as one queued store operation per received block. It first removes broadcasts on the
     * block's channel that start between the first new broadcast's begin and the last one's end
     * minus one, then applies UpdateBroadcastsTask in a transaction.
     */
    public final class SaveBlockRunnable implements Runnable {
        public final List<Broadcast> broadcasts;
        public final BroadcastBlock block;

        public SaveBlockRunnable(List<? extends Broadcast> broadcasts, BroadcastBlock block) {
            this.broadcasts = (List<Broadcast>) broadcasts;
            this.block = block;
        }

        @Override
        public void run() {
            // The range takes begin from the first element and end from the last, so it relies on
            // the list being ordered by time. Example: first begins at 1000 and last ends at 5000,
            // so stored broadcasts starting from 1000 to 4999 are removed. An empty list skips the
            // removal but still runs the update transaction.
            if (!broadcasts.isEmpty()) {
                Long begin = broadcasts.get(0).getBegin();
                long end = broadcasts.get(broadcasts.size() - 1).getEnd() - 1;

                // remove any previous broadcasts for this block
                int channelId = block.getChannelId();
                Query<Broadcast> query = broadcastBox.query()
                        .equal(Broadcast_.channelId, 0)
                        .between(Broadcast_.begin, 0, 0)
                        .build();
                List<Broadcast> sameBlockBroadcasts;
                try {
                    query.setParameter(Broadcast_.channelId, channelId);
                    query.setParameters(Broadcast_.begin, begin, end);
                    sameBlockBroadcasts = query.find();
                } finally {
                    query.close();
                }
                broadcastBox.remove(sameBlockBroadcasts);
            }

            // perform remaining steps in a transaction
            store.runInTx(new UpdateBroadcastsTask(BroadcastManager.this, this));
        }
    }
}
