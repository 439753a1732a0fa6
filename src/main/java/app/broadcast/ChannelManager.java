/*
 * Keeps an in-memory cache of channels loaded from an ObjectBox box, plus indexes derived from it:
 * an ID map, name-sorted IDs, named groups and the ordered list of the user's channel IDs. Every
 * replacement of the channel list goes through rebuildIndexes. That method runs the map, groups,
 * sorting and user-position steps in that order, because renumbering user positions may fall back
 * to the first group. User edits (add, remove, set) change each channel's stored user position,
 * write the changed channels back to the box, post a sticky ChannelIdsChangedEvent and optionally
 * schedule a cloud sync. updateChannelsFromServer refreshes the list over RPC at most every 90
 * minutes, then merges, saves and reindexes.
 */
package app.broadcast;

import android.content.Context;
import de.greenrobot.tvguide.appwidget.ListAppWidget;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.protobuf.ByteString;
import com.google.protobuf.UninitializedMessageException;

import de.greenrobot.net.error.BackendParsingException;
import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.EnityHash;
import de.greenrobot.tvguide.rpc.RpcTv$GetAllChannelsParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetAllChannelsResult;
import de.greenrobot.tvguide.transfer.Model;

import app.core.Log;
import rpc.RpcRequest;
import app.prefs.ChannelIdsChangedEvent;
import app.prefs.UpdateEvent;
import app.tvguide.rpc.RpcClient;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.AsyncExecutor;

public final class ChannelManager {

    public final Box<Channel> channelBox;

    public final Context context;
    public final BoxStore store;
    public final AccountManager accountManager;
    public final RpcClient remoteService;
    public final HashStore hashManager;

    public final UserChannelSync userChannelSync;
    /**
     * Current channel list; replaced as a whole after a server update, and every index field below
     * is derived from it by rebuildIndexes.
     */
    public List<? extends Channel> channels;
    /**
     * Epoch millis of the last completed server check; it stays 0 until then, so the first
     * isUpdateDue call returns true.
     */
    public long lastUpdateTime;
    public Map<Integer, Channel> channelsById;
    public List<Integer> sortedIds;
    public LinkedHashMap<String, List<Integer>> channelGroups;
    public List<String> groupNames;

    /**
     * After updateUserPositions, the index of each ID in this list equals that channel's user
     * position; removeUserChannel relies on this.
     */
    public List<Integer> userChannelIds;

    public ChannelManager(Context context, BoxStore store, SharedPreferences preferences,
                          AsyncExecutor taskExecutor, AccountManager accountManager,
                          RpcClient remoteService, HashStore hashManager) {
        this.context = context;
        this.store = store;
        this.accountManager = accountManager;
        this.remoteService = remoteService;
        this.hashManager = hashManager;
        channelBox = store.boxFor(Channel.class);
        // Loads and indexes under the instance lock so the ID map, groups and userChannelIds exist
        // before any synchronized method can run; the log line needs userChannelIds, which
        // rebuildIndexes sets.
        synchronized (this) {
            channels = channelBox.getAll();
            rebuildIndexes();
            Log.debug(userChannelIds.size() + "/" + channels.size() + " channels");
        }
        userChannelSync = new UserChannelSync(this, taskExecutor, accountManager,
                preferences, remoteService);
    }

    /**
     * Fills the default user channels by channel group 0.
     */
    public final synchronized void fillDefaultUserChannels() {
        // Only seeds defaults when the user has no channels and at least one non-empty group
        // exists.
        if (userChannelIds.size() != 0 || groupNames == null || groupNames.isEmpty()) {
            return;
        }
        Map<String, List<Integer>> channelGroups = getChannelGroups();
        List<Integer> channelIds = channelGroups.get(groupNames.get(0));
        Log.info("Preparing empty user channels with " + channelIds.size() + " channels");
        // The channel IDs of the first group are handed to a task run through store.runInTx, so
        // its work happens in one ObjectBox transaction.
        store.runInTx(new UpdateChannelVisibilityTask(channelIds, this));
    }

    public final synchronized Channel getChannel(int channelId) {
        return channelsById.get(channelId);
    }

    public final synchronized Integer getUserPosition(int channelId) {
        Channel channel = getChannel(channelId);
        // Returns null both for an unknown ID and for a known channel without a position.
        return (channel == null) ? null : channel.getUserPosition();
    }

    /**
     * The channel must be in the index and have a non-empty long name. Example: "3sat" gives '0'
     * and "arte" gives 'A', so all names starting with a digit sort under one key.
     */
    public final synchronized char getSortKey(int channelId) {
        Channel channel = channelsById.get(channelId);
        String name = channel.getLongName().toUpperCase();
        char c = name.charAt(0);
        if (Character.isDigit(c)) {
            return '0'; // All digits share one key
        }
        return c;
    }

    /**
     * Returns the internal list of the first group, not a copy, or null when no group exists.
     */
    public final synchronized List<Integer> getCurrentGroupChannelIds() {
        if (groupNames == null || groupNames.isEmpty()) {
            return null;
        }
        Map<String, List<Integer>> channelGroups = getChannelGroups();
        return channelGroups.get(groupNames.get(0));
    }

    public final synchronized Map<String, List<Integer>> getChannelGroups() {
        return channelGroups;
    }

    /**
     * Insertion order fixes the display order of these known groups. Group names that are not
     * listed here are appended after them by rebuildGroups, in order of first appearance.
     */
    public final LinkedHashMap<String, List<Integer>> createDefaultGroups() {
        LinkedHashMap<String, List<Integer>> channelGroups = new LinkedHashMap<>();
        channelGroups.put("Hauptsender", new ArrayList<>());
        channelGroups.put("Regional", new ArrayList<>());
        channelGroups.put("Nachrichten", new ArrayList<>());
        channelGroups.put("Sport", new ArrayList<>());
        channelGroups.put("Kinder", new ArrayList<>());
        channelGroups.put("Österreich & Schweiz", new ArrayList<>());
        channelGroups.put("Auslandssender", new ArrayList<>());
        channelGroups.put("Musik", new ArrayList<>());
        channelGroups.put("Kultur", new ArrayList<>());
        channelGroups.put("Pay-TV", new ArrayList<>());
        channelGroups.put("Sky", new ArrayList<>());
        channelGroups.put("Sky Welt", new ArrayList<>());
        channelGroups.put("Sky Film", new ArrayList<>());
        channelGroups.put("Sky HD", new ArrayList<>());
        channelGroups.put("Sky Fussball Bundesliga", new ArrayList<>());
        channelGroups.put("Sky Sport", new ArrayList<>());
        channelGroups.put("Sky Sonstige", new ArrayList<>());
        channelGroups.put("Spartensender", new ArrayList<>());
        return channelGroups;
    }

    public final synchronized List<Integer> getUserChannelIds() {
        List<Integer> ids = userChannelIds;
        // Hands out a copy so callers cannot alter the internal list, and never returns null.
        ids = (ids == null) ? null : new ArrayList<>(userChannelIds);
        return (ids == null) ? Collections.emptyList() : ids;
    }

    public final synchronized List<Channel> getUserChannels() {
        List<Channel> channels = new ArrayList<>();
        // IDs missing from the index are skipped with a warning rather than failing the whole
        // list.
        for (int channelId : userChannelIds) {
            Channel channel = getChannel(channelId);
            if (channel != null) {
                channels.add(channel);
            } else {
                Log.warn("No channel available for ID " + channelId);
            }
        }
        return channels;
    }

    // Due after 90 minutes or while no channels are loaded
    public final boolean isUpdateDue() {
        // Integer division truncates, so 90 minutes and 59 seconds counts as 90 and is not yet
        // due. With lastUpdateTime 0 the delta is huge, so an update is due.
        long deltaMin = ((System.currentTimeMillis() - lastUpdateTime) / 1000 / 60);
        return !(deltaMin <= 90 && channels != null && !channels.isEmpty());
    }

    public final synchronized boolean isUserChannel(int channelId) {
        return userChannelIds.contains(channelId);
    }

    /**
     * Looks up the stored box entry rather than the cache so an existing user position survives
     * the merge; unseen channels start at -1, meaning not a user channel. Channels missing from
     * the server list are not in the result, so they drop out of the cache once it replaces
     * channels.
     */
    public final synchronized List<Channel> mergeChannelTOs(List<Model.ChannelTO> channelTOs) {
        List<Channel> channelsFromServer = new ArrayList<>();
        for (Model.ChannelTO channelTO : channelTOs) {
            Channel channel = channelBox.get(channelTO.getId());
            if (channel == null) {
                channel = new Channel(channelTO.getId(), channelTO.getName(), channelTO.getLongName(),
                        channelTO.getGroup(), channelTO.getLogo(), -1);
            } else {
                channel.setShortName(channelTO.getName());
                channel.setLongName(channelTO.getLongName());
                channel.setImageUrl(channelTO.getLogo());
                channel.setChannelGroup(channelTO.getGroup());
            }
            channelsFromServer.add(channel);
        }
        return channelsFromServer;
    }

    public final synchronized void rebuildGroups() {
        channelGroups = createDefaultGroups();
        for (Channel channel : channels) {
            String chGroup = channel.getChannelGroup();
            // Creates a group on first sight of a name that is not among the defaults.
            if (channelGroups.get(chGroup) == null) {
                channelGroups.put(chGroup, new ArrayList<>());
            }
            channelGroups.get(chGroup).add(channel.getIdAsInt());
        }

        // Empty group names are collected first and removed afterwards, so the map is not modified
        // while its entries are being iterated.
        List<String> emptyGroups = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : channelGroups.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().isEmpty()) {
                emptyGroups.add(key);
            }
        }
        for (String emptyGroup : emptyGroups) {
            channelGroups.remove(emptyGroup);
        }
        // The first entry is therefore the first non-empty group, which fillDefaultUserChannels
        // and getCurrentGroupChannelIds use.
        groupNames = new ArrayList<>(channelGroups.keySet());
    }

    public final synchronized void rebuildIndexes() {
        channelsById = new HashMap<>();
        for (Channel channel : channels) {
            channelsById.put(channel.getIdAsInt(), channel);
        }
        rebuildGroups();
        sortChannels();
        updateUserPositions();
    }

    public final synchronized void sortChannels() {
        List<Channel> channels = new ArrayList<>(
                this.channels == null ? Collections.<Channel>emptyList() : this.channels);
        Collections.sort(channels, ChannelNameComparator.instance);
        sortedIds = new ArrayList<>();
        for (Channel channel : channels) {
            sortedIds.add(channel.getIdAsInt());
        }
    }

    /**
     * Renumbers user positions consecutively. Closes potential gaps.
     */
    public final synchronized void updateUserPositions() {
        List<Channel> userChannels = new ArrayList<>();
        for (Channel channel : channels) {
            Integer pos = channel.getUserPosition();
            // A null position or -1 marks a channel that is not in the user's list.
            if (pos != null && pos != -1) {
                userChannels.add(channel);
            }
        }
        // After sorting by position, positions are renumbered 0..n-1. Example: stored positions 0,
        // 2 and 5 become 0, 1 and 2, and only the last two channels are rewritten.
        Collections.sort(userChannels, ChannelPositionComparator.instance);
        List<Integer> userChannelIds = new ArrayList<>(userChannels.size());
        int cntUserChannels = userChannels.size();
        List<Channel> changed = new ArrayList<>();
        if (cntUserChannels > 0) {
            int i = 0;
            do {
                int expectedUserPos = i;
                Channel channel = userChannels.get(i++);
                Integer userPosition = channel.getUserPosition();
                if (userPosition == null || userPosition != expectedUserPos) {
                    Log.debug("Moving " + channel.getShortName() + " from user pos " + userPosition
                            + " to " + expectedUserPos);
                    channel.setUserPosition(expectedUserPos);
                    changed.add(channel);
                }
                userChannelIds.add(channel.getIdAsInt());
            } while (i < cntUserChannels);
        }
        if (!changed.isEmpty()) {
            // Writes back only the channels whose position actually moved.
            channelBox.put(changed);
        }
        this.userChannelIds = userChannelIds;
        // Runs last so an empty user list can be seeded from the first group once the groups are
        // rebuilt.
        fillDefaultUserChannels();
    }

    public final void notifyUserChannelsChanged(boolean sync, List<Integer> removedIds) {
        // Posted as sticky so subscribers registering later still receive the latest change.
        EventBus.getDefault().postSticky(new ChannelIdsChangedEvent(removedIds));
        if (sync) {
            // The sync is scheduled 3000 ms later.
            userChannelSync.syncUserChannelsDelayed(userChannelIds, 3000L);
        }
    }

    /**
     * Fixed set of IDs matched by isExcluded with a linear scan.
     */
    public static final int[] excludedIds = new int[]{
            4,
            5,
            7,
            21,
            28,
            31,
            39,
            40,
            45,
            46,
            47,
            52,

            101
    };

    public final boolean isExcluded(int channelId) {
        for (int id : excludedIds) {
            if (channelId == id) {
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean removeUserChannel(int channelId) {
        // The cast selects List.remove(Object), removing the ID by value instead of by index.
        if (userChannelIds.remove((Integer) channelId)) {
            long now = System.currentTimeMillis();
            List<Channel> changedChannels = new ArrayList<>();

            Channel channel = channelsById.get(channelId);
            Integer userPosition = channel.getUserPosition();
            channel.setUserPosition(-1);
            changedChannels.add(channel);

            // Closes the gap by decrementing every channel after the removed one. Example: list
            // [10, 11, 12, 13], removing 11 at position 1 leaves [10, 12, 13]. The loop then moves
            // 12 from 2 to 1 and 13 from 3 to 2.
            int pos = userPosition;
            if (pos < userChannelIds.size()) {
                int cnt = userChannelIds.size();
                do {
                    pos++;
                    Channel chAfter = channelsById.get(userChannelIds.get(pos - 1 /*prev index*/));
                    int adjustedUserPos = chAfter.getUserPosition() - 1;
                    chAfter.setUserPosition(adjustedUserPos);
                    changedChannels.add(chAfter);
                } while (pos < cnt);
            }
            // All changed channels are written with one put.
            channelBox.put(changedChannels);
            notifyUserChannelsChanged(true, Collections.singletonList(channelId));
            Log.debug("Removed user channel " + channelId + " in " +
                    (System.currentTimeMillis() - now) + "ms.");
            return true;
        } else {
            Log.debug("Channel ID could not be removed from user list: " + channelId);
            return false;
        }
    }

    public final void syncUserChannels() {
        userChannelSync.syncUserChannelsDelayed(userChannelIds, 0L);
    }

    /**
     * Positions follow the order of the given list. IDs not in the index are skipped without
     * leaving a gap, so the positions stay consecutive.
     */
    public final synchronized void setUserChannels(List<Integer> userChannelIds, boolean syncCloud) {
        // Reset old user positions.
        for (Channel channel : channels) {
            channel.setUserPosition(-1);
        }

        // Set user positions for given channels.
        List<Integer> channelIds = new ArrayList<>(userChannelIds.size());
        int nextUserPos = 0;
        for (int channelId : userChannelIds) {
            Channel channel = channelsById.get(channelId);
            if (channel != null) {
                Log.debug("UserPosition: " + nextUserPos + ", ChannelId: " + channelId);
                channel.setUserPosition(nextUserPos++);
                channelIds.add(channelId);
            } else {
                Log.info("Channel does not exist anymore: " + channelId);
            }
        }

        // Save multiple channels' user positions at once.
        channelBox.put((Collection<Channel>) channels);
        List<Integer> prevChannelIds = this.userChannelIds;
        this.userChannelIds = channelIds;

        // The old list, now detached from the field, is reduced to the IDs that were dropped,
        // which the change event reports as removed.
        prevChannelIds.removeAll(channelIds);
        fillDefaultUserChannels();
        notifyUserChannelsChanged(syncCloud, prevChannelIds);
    }

    /**
     * Appends at the end, so the new position equals the new last index; fromUI decides whether a
     * cloud sync follows.
     */
    public final synchronized void addUserChannel(boolean fromUI, int channelId) {
        userChannelIds.add(channelId);
        Channel channel = channelsById.get(channelId);
        channel.setUserPosition(userChannelIds.size() - 1);
        channelBox.put(channel);
        notifyUserChannelsChanged(fromUI, null);
    }

    public final void updateChannelsFromServer() throws BackendSysException, RpcResponseUserMessageException {
        // Returning early also skips the widget broadcast below.
        if (!isUpdateDue()) {
            return;
        }
        Log.debug("Checking for channel updates at server...");

        byte[] currentHash;
        synchronized (hashManager) {
            // 8071 is the ID of the stored hash of the channel list
            EnityHash entityHash = hashManager.hashBox.get(8071L);
            currentHash = (entityHash != null) ? entityHash.getSha1() : null;
        }
        // A stored hash without cached channels is not sent, so the server cannot answer up to
        // date and leave the cache empty.
        if ((channels == null || channels.isEmpty()) && currentHash != null) {
            Log.warn("Hash without channels cleared");
            currentHash = null;
        }
        RpcTv$GetAllChannelsParams.Builder builder = new RpcTv$GetAllChannelsParams.Builder();
        if (currentHash != null) {
            // Sets the presence bit of the optional hash field so the server sees it as set.
            builder.bitField0 |= 1;
            builder.channelsHash = ByteString.copyFrom(currentHash);
        }
        // Builds partially and then checks initialization explicitly, throwing the same exception
        // a full build would.
        RpcTv$GetAllChannelsParams params = builder.buildPartial();
        if (!params.isInitialized()) {
            throw new UninitializedMessageException(params);
        }
        RpcRequest request = new RpcRequest<>(Rpc$Command.Type.GET_ALL_CHANNELS,
                remoteService.allChannelsParser, params);
        RpcTv$GetAllChannelsResult result = (RpcTv$GetAllChannelsResult) remoteService.rpcClient
                .call(remoteService.sessionToken, request);
        if (result.isUpToDate()) {
            Log.debug("Channels uptodate");
        } else {
            List<Model.ChannelTO> channelTOs = result.getChannelsList();
            ByteString hashs = result.getHash();
            // A reply that is not up to date must carry a hash and at least one channel; otherwise
            // nothing is changed.
            if (hashs == null || channelTOs == null || channelTOs.isEmpty()) {
                throw new BackendParsingException("Illegal channel message from server");
            }
            final byte[] newHash = new byte[hashs.size()];
            // Copies the hash bytes out of the ByteString for storage.
            hashs.copyTo(newHash, 0, 0, newHash.length);

            // Merge into existing
            synchronized (this) {
                Log.info("Updating channels from server. Count: " + channelTOs.size()
                        + " vs. " + channels.size());
                final List<Channel> channelsFromServer = mergeChannelTOs(channelTOs);
                synchronized (this) {
                    // The merged channels and the new hash are passed together to one store
                    // transaction.
                    store.runInTx(new SaveChannelsTask(ChannelManager.this,
                            channelsFromServer, newHash));
                }
                // The cache is replaced before reindexing so every derived index reflects the
                // server list.
                channels = channelsFromServer;
                rebuildIndexes();
                EventBus.getDefault().post(new UpdateEvent());
            }
        }
        // Set only after a successful call; an exception skips it, so the next call tries again.
        lastUpdateTime = System.currentTimeMillis();

        // The list widget is told to refresh after every completed check, including an up-to-date
        // answer.
        Intent intent = new Intent(context, ListAppWidget.class);
        intent.setAction("ListAppWidget.ACTION_UPDATE_DATA");
        context.sendBroadcast(intent);
    }
}
