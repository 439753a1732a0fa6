/*
 * Sends the user's channel selection to a backend over RPC and then applies or offers the server's
 * list. syncUserChannelsDelayed keeps at most one queued job per account in pendingSyncs and
 * starts a ChannelSyncTask on the AsyncExecutor only when the queue was empty; the task drains the
 * queue through syncUserChannels and retries with growing delays on backend errors.
 * syncUserChannels overwrites local channels via applyRemoteChannels, or posts a sticky event
 * asking the user when the lists differ by more than two channels. Sync state, the Base64 account
 * hash and the last update timestamp, lives in SharedPreferences.
 */
package app.broadcast;

import android.content.SharedPreferences;
import android.util.Base64;

import de.greenrobot.net.error.BackendException;
import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.rpc.RpcUser;

import app.core.Log;
import app.prefs.AccountChangedEvent;
import app.prefs.NoticeEvent;
import app.prefs.SyncChannelsHolder;
import app.prefs.SyncChannelsResultHolder;
import app.util.Analytics;
import app.tvguide.rpc.RpcClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/** Synchronizes the user channel selection with the backend. */
public class UserChannelSync {
    public final ChannelManager channelManager;
    public final AsyncExecutor jobExecutor;
    public final AccountManager accountManager;
    public final SharedPreferences preferences;
    public final RpcClient rpcClient;
    /**
     * Guarded by synchronizing on the list itself, since callers enqueue while the task thread
     * dequeues.
     */
    public final List<PendingChannelSync> pendingSyncs;

    public UserChannelSync(ChannelManager channelManager,
                           AsyncExecutor jobExecutor,
                           AccountManager accountManager,
                           SharedPreferences preferences,
                           RpcClient rpcClient) {
        this.channelManager=channelManager;
        this.jobExecutor = jobExecutor;
        this.accountManager = accountManager;
        this.preferences = preferences;
        this.rpcClient = rpcClient;
        pendingSyncs = new ArrayList<>();

        // Registered at construction, so account changes trigger a sync from then on.
        EventBus.getDefault().register(this);
    }

    /**
     * Non-static, so it shares the outer queue and executor; one instance resubmits itself and
     * keeps delayMillis across runs.
     */
    public class ChannelSyncTask implements AsyncExecutor.RunnableEx {

        /**
         * Delay before the queue is processed.
         */
        public long delayMillis;

        public ChannelSyncTask(long delayMillis) {
            this.delayMillis=delayMillis;
        }

        @Override
        public void run() throws BackendSysException, RpcResponseUserMessageException, InterruptedException {
            try {
                // Sleeps once per run before the first job; further jobs in the same run follow
                // without waiting.
                Thread.sleep(delayMillis);
                while (true) {
                    final UserChannelSync.PendingChannelSync pendingChannelSync;
                    synchronized (pendingSyncs) {
                        Log.debug("User channels sync jobs: " + pendingSyncs.size());
                        // The lock covers only the check and removal; the RPC below runs outside
                        // it so enqueuing callers are never blocked by the network.
                        if (pendingSyncs.isEmpty()) {
                            break; // end loop
                        } else {
                            // Removed job from queue.
                            pendingChannelSync = pendingSyncs.remove(0);
                        }
                    }

                    try {
                        syncUserChannels(pendingChannelSync.accountKey, pendingChannelSync.channelIds,pendingChannelSync.lastUpdate);
                        // reset delay
                        delayMillis = 5 * 1_000;
                    } catch (BackendException e) {
                        synchronized (pendingSyncs) {
                            // Back to queue only if error appeared.
                            // Back to queue's begin for processing on time again.
                            pendingSyncs.add(0, pendingChannelSync);
                        }

                        // Incremental delay if rpcClient has problem, from at least the 5 s of a
                        // success (a first run may have started without delay).
                        delayMillis = Math.min(Math.max(delayMillis * 2, 5 * 1_000), 10 * 60 * 1_000);

                        Log.info("Increasing channel sync delay to " + delayMillis / 1_000 + "s because of " + e);

                        // Ends this run; the failed job sits at the queue head, so the finally
                        // block resubmits the task with the increased delay.
                        throw e;
                    }
                } //end while cycle
            } finally {
                synchronized (pendingSyncs) {
                    //Check if job queue isn't empty and plan another run on time
                    if (!pendingSyncs.isEmpty()) {
                        Log.info("Rescheduling user channel sync");
                        // Resubmits the same object, so the next run sleeps for the current
                        // delayMillis.
                        jobExecutor.execute(this);
                    }
                }
            }
        }

    }

    /**
     * Returns the last update timestamp stored for the channel sync.
     */
    public long getLastSyncTime() {
        // 0 when no sync has been stored yet.
        return preferences.getLong("USER_CHANNEL_SYNC_LAST_UPDATE", 0);
    }

    /**
     * Replaces the local channels with the server list, saves the sync state only when the server
     * timestamp differs from the sent one, then posts the result.
     */
    public final void applyRemoteChannels(RpcUser.SyncChannelsResult result,String userNumber,long lastUpdate) {
        channelManager.setUserChannels(result.getChannelIdsList(), false);
        Analytics.trackEvent("sync-userchannels", "updated-from-cloud", null, null);
        if (lastUpdate != result.getLastUpdate()) {
            // Save the new synchronization state.
            saveSyncState(userNumber, result.getLastUpdate());
        }

        EventBus.getDefault().post(new SyncChannelsResultHolder(result));
    }

    /**
     * Enabling starts a sync at once; disabling only stores the flag, which syncUserChannels
     * checks before doing any work.
     */
    public void setSyncEnabled(boolean enabled) {
        preferences.edit()
                .putBoolean("USER_CHANNEL_SYNC_ENABLED", enabled)
                .apply();
        if (enabled) {
            channelManager.syncUserChannels();
        }
    }

    public void saveSyncState(String userNumber, long timestamp) {
        // Persist synchronization state.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("USER_CHANNEL_SYNC_USER", userNumber);
        editor.putLong("USER_CHANNEL_SYNC_LAST_UPDATE", timestamp);
        editor.apply();
    }

    /**
     * Sends the channel ids of the account to the backend and applies the answer
     * if the account is still the current one.
     * @param lastUpdate reset to 0 (initial synchronization) if the user differs from the saved synchronization state
     */
    public void syncUserChannels(byte[] account, List<Integer> channelIds,
                                 long lastUpdate) throws BackendSysException, RpcResponseUserMessageException {
        // Defaults to true, so syncing runs until it is explicitly disabled.
        boolean syncEnabled = channelManager.userChannelSync.preferences.getBoolean("USER_CHANNEL_SYNC_ENABLED", true);
        if (!syncEnabled) {
            Log.debug("syncUserChannels: sync is disabled, abort.");
            return;
        }
        if (account ==null) {
            Log.debug("syncUserChannels: no user given, abort.");
            return;
        }

        // NO_WRAP gives a single-line string that compares exactly with the stored user.
        String userNumber = Base64.encodeToString(account, Base64.NO_WRAP);

        // A missing stored user never equals, so the first sync for any account sends lastUpdate
        // 0.
        if (!userNumber.equals(preferences.getString("USER_CHANNEL_SYNC_USER", null))) {
            Log.info("syncUserChannels: user is different from last sync, running initial sync.");
            lastUpdate = 0L;
        }

        RpcUser.SyncChannelsResult result;

        int size = channelIds.size();

        Log.debug("syncUserChannels: sending " + size +
                " channels.");
        // Exceptions from this call propagate to the caller, which for queued jobs is the task
        // loop.
        result = rpcClient.syncUserChannels(account, channelIds, lastUpdate);

        // The account is read again after the call, since the user may have switched while the
        // request ran; the server answer is then not applied.
        byte[] currentAccount = accountManager.getAccountHash();

        if (currentAccount == null || !Arrays.equals(currentAccount, account)) {
            Log.warn("syncUserChannels: current user is different, not updating local channel selection.");
            Analytics.trackEvent("sync-userchannels", "ignored-from-cloud", null, null);
        } else {
            int channelCountFromServer = result.getChannelIdsCount();
            if (channelCountFromServer > 0) {
                List<Integer> sortedRemoteCodes = result.getChannelIdsList();
                int serverSize = sortedRemoteCodes.size();

                // Don't require a dialog for small differences.
                boolean dialogNeeded;
                int maxDifference = 2;
                // Local 10 and server 13 differ by 3, so a dialog is needed; local 10 and server
                // 12 differ by 2 and take the last branch, overwriting without asking.
                if (Math.abs(serverSize - size) > maxDifference) {
                    dialogNeeded = true;
                } else if (serverSize == size) {
                    dialogNeeded = false;
                    // Compare sorted copies so that the order does not matter.
                    final List<Integer> sortedLocalIds = new ArrayList<>(channelIds);
                    Collections.sort(sortedLocalIds);
                    // Copies before sorting, leaving the result object's list unchanged.
                    sortedRemoteCodes = new ArrayList<>(sortedRemoteCodes);
                    Collections.sort(sortedRemoteCodes);
                    int differences = 0;
                    // Compares sorted lists position by position and stops at the third mismatch;
                    // local [1, 2, 3, 4] against server [1, 2, 5, 6] gives two mismatches and no
                    // dialog.
                    for (int i = 0; i < size; i++) {
                        if (!sortedLocalIds.get(i).equals(sortedRemoteCodes.get(i))) {
                            differences++;
                            if (differences > maxDifference) {
                                dialogNeeded = true;
                                break;
                            }
                        }
                    }
                } else {
                    // Size difference is not that high, don't ask.
                    dialogNeeded = false;
                }

                if (dialogNeeded) {
                    // Ask the user how to continue.
                    Log.info("syncUserChannels: received " + channelCountFromServer + " channels, asking user how to continue.");
                    // Sticky so a screen that subscribes later still receives the question; the
                    // holder carries what applyRemoteChannels needs to finish.
                    EventBus.getDefault().postSticky(new SyncChannelsHolder(result, userNumber,lastUpdate));
                } else {
                    Log.info("syncUserChannels: received " + channelCountFromServer + " channels, overwriting local selection.");
                    applyRemoteChannels(result, userNumber,lastUpdate);
                }
            } else {
                Log.debug("syncUserChannels: received no channels.");
                // An empty server list leaves the local selection untouched; only a changed
                // timestamp is saved.
                if (lastUpdate != result.getLastUpdate()) {
                    saveSyncState(userNumber,result.getLastUpdate());
                }
                EventBus.getDefault().post(new NoticeEvent());
            }
        }

    }

    /**
     * channelIds and lastUpdate are mutable so a newer request for the same account can replace
     * them in the queue.
     */
    public static class PendingChannelSync {
        public final byte[] accountKey;
        /* List of synced channelIds*/
        public List<Integer> channelIds;
        /* Last update timestamp of the sync */
        public long lastUpdate;

        public PendingChannelSync(byte[] accountKey, List<Integer> channelIds,long lastUpdate) {
            this.accountKey=accountKey;
            this.channelIds=channelIds;
            this.lastUpdate = lastUpdate;
        }
    }

    public void syncUserChannelsDelayed(List<Integer> channelSelection,long lastUpdate) {
        byte[] account = accountManager.getAccountHash();
        if (account == null) {
            Log.debug("syncUserChannelsDelayed: no account selected, abort.");
            return;
        }
        final long lastUpdateTime=getLastSyncTime();
        // The copy keeps later changes to the caller's list out of the queued job.
        final List<Integer> channelSelectionCopy = new ArrayList<>(channelSelection);

        synchronized (pendingSyncs) {
            // Decided before adding: a non-empty queue means a task is already pending and will
            // pick up this job.
            boolean executeNow = pendingSyncs.isEmpty();
            boolean added = false;
            // Matches by account hash content and overwrites the job's data, so only the latest
            // selection per account is sent.
            for (PendingChannelSync job : pendingSyncs) {
                if (Arrays.equals(job.accountKey, account)) {
                    job.channelIds = channelSelectionCopy;
                    // The stored last sync time is queued, not the method's lastUpdate argument.
                    job.lastUpdate = lastUpdateTime;
                    added = true;
                    Log.debug("syncUserChannelsDelayed: updated enqueued sync data.");
                }
            }
            if (!added) {
                pendingSyncs.add(new PendingChannelSync(account, channelSelectionCopy,lastUpdateTime));
                Log.debug("syncUserChannelsDelayed: enqueued new sync data.");
            }
            if (executeNow) {
                // Start processing the queue after the given delay.
                ChannelSyncTask task = new ChannelSyncTask(lastUpdate);
                jobExecutor.execute(task);

                Log.debug("syncUserChannelsDelayed: started processing sync queue.");
            }
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting call returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountChangedEvent event) {
        Log.info("Initiating channel sync because account changed...");
        channelManager.syncUserChannels();
    }


}
