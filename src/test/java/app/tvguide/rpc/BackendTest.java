/*
 * Calls the app's RpcClient against a BackendStandIn that each test starts on a free port and
 * stops afterwards. The tests list the channels and fetch a day's broadcast blocks for two
 * channels, then one broadcast's details. They also sync a user's channel list across devices and
 * look up a known and an unknown person. Every call goes through client.rpcClient.call with the
 * session token and an RpcRequest made of a command type, a parser and parameters, or through one
 * of RpcClient's own methods.
 */
package app.tvguide.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.http.SharedHttpClient;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.client.RpcResponseException;
import de.greenrobot.tvguide.rpc.RpcTv$BroadcastBlockChunkInfo;
import de.greenrobot.tvguide.rpc.RpcTv$BroadcastBlocksForDayParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetAllChannelsParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetAllChannelsResult;
import de.greenrobot.tvguide.rpc.RpcTv$GetBroadcastDetailsParams;
import de.greenrobot.tvguide.rpc.RpcUser;
import de.greenrobot.tvguide.transfer.Model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.logo.LimitedInputStream;
import rpc.ResponseParser;
import rpc.RpcRequest;

/** The app's RPC client against the backend stand-in (stubs/backend), started in-process on a free port. */
public class BackendTest {

    private BackendStandIn backend;
    private RpcClient client;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        String url = backend.url() + "rpc";
        // The app's RpcClient wraps rpc.RpcClient on the shared HTTP client and is given the
        // backend's "rpc" URL for both of its URL arguments.
        client = new RpcClient(new rpc.RpcClient(SharedHttpClient.getClient()), url, url);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void channelsAreListed() throws Exception {
        // buildPartial builds the parameters without checking that required fields are set.
        RpcTv$GetAllChannelsResult result = client.rpcClient.call(client.sessionToken, new RpcRequest<RpcTv$GetAllChannelsResult>(
                Rpc$Command.Type.GET_ALL_CHANNELS, client.allChannelsParser, new RpcTv$GetAllChannelsParams.Builder().buildPartial()));

        assertEquals(5, result.getChannelsList().size());
        assertEquals("STAR", result.getChannelsList().get(2).getShortName());
        assertEquals("Private", result.getChannelsList().get(2).getChannelGroup());
    }

    /**
     * A day's blocks for two channels, then the details of one broadcast. The blocks are read as BroadcastBlockParser
     * reads them (it is still out of the build: it needs the entity model.Broadcast).
     */
    @Test
    public void blocksOfADayThenDetails() throws Exception {
        RpcTv$BroadcastBlocksForDayParams.Builder params = new RpcTv$BroadcastBlocksForDayParams.Builder();
        // dayOfBroadcast is assigned directly rather than through its setter, so its presence bit
        // is set by hand.
        params.bitField0 |= 2;
        params.dayOfBroadcast = TimeFormatter.getTodayInt();
        // The list must be made mutable before ids are added to it directly.
        params.ensureChannelIdsIsMutable();
        params.channelIds.addAll(Arrays.asList(4, 1));
        List<RpcTv$BroadcastBlockChunkInfo> chunks = new ArrayList<>();
        // The response holds getNumberOfResults() chunks. Each chunk is a length-delimited chunk
        // info followed by getZippedBytes() bytes of gzip data. LimitedInputStream keeps the gzip
        // reader inside one chunk, so the next chunk info is read from the right offset.
        ResponseParser<List<Model.BroadcastTO>> blockParser = (response, in) -> {
            List<Model.BroadcastTO> broadcasts = new ArrayList<>();
            for (int i = 0; i < response.getNumberOfResults(); i++) {
                RpcTv$BroadcastBlockChunkInfo chunk = RpcTv$BroadcastBlockChunkInfo.PARSER.parseDelimitedFrom(in);
                chunks.add(chunk);
                broadcasts.addAll(Model.BroadcastListTO.parseFrom(new GZIPInputStream(
                        new LimitedInputStream(in, chunk.getZippedBytes()))).getBroadcastsList());
            }
            return broadcasts;
        };

        List<Model.BroadcastTO> broadcasts = client.rpcClient.call(client.sessionToken, new RpcRequest<>(
                Rpc$Command.Type.GET_BROADCAST_BLOCKS, blockParser, params.buildPartial()));

        // One chunk per requested channel, in the order the ids were given: 4, then 1.
        assertEquals(2, chunks.size());
        assertEquals(4, chunks.get(0).getChannelId());
        assertEquals(1, chunks.get(1).getChannelId());
        long dayStart = TimeFormatter.dateIntToMillis(TimeFormatter.getTodayInt());
        Model.BroadcastTO road = broadcasts.get(0);
        assertEquals("Road to the North", road.getTitle());
        // The day key's millis mark 3:00 CET, so adding 11 hours gives the 14:00 begin.
        assertEquals(dayStart + 11 * 3_600_000L, road.getBegin()); // 14:00
        // The broadcast count equals the sum of the chunk counts, so every chunk was read
        // completely and nothing beyond it.
        assertEquals(chunks.get(0).getNumberOfBroadcasts() + chunks.get(1).getNumberOfBroadcasts(), broadcasts.size());
        // The last broadcast comes from the second chunk, channel 1.
        assertEquals(1, broadcasts.get(broadcasts.size() - 1).getChannelId());

        RpcTv$GetBroadcastDetailsParams.Builder detailParams = new RpcTv$GetBroadcastDetailsParams.Builder();
        detailParams.ensureBroadcastIdIsMutable();
        detailParams.broadcastId.add(road.getId());
        @SuppressWarnings("unchecked")
        List<Model.DetailedBroadcastTO> details = (List<Model.DetailedBroadcastTO>) client.rpcClient.call(client.sessionToken,
                new RpcRequest<>(Rpc$Command.Type.GET_DETAILED_BROADCAST, client.detailedBroadcastsParser, detailParams.buildPartial()));

        assertEquals(1, details.size());
        assertEquals(2016, details.get(0).getYear());
        assertEquals(1, details.get(0).getImagesList().size());
        assertEquals("Sofie", details.get(0).getPersonsList().get(1).getRole());
    }

    @Test
    public void userChannelsSyncRoundTrip() throws Exception {
        byte[] account = {7, 7};
        RpcUser.SyncChannelsResult first = client.syncUserChannels(account, Arrays.asList(3, 1, 2), 0);
        assertEquals(0, first.getChannelIdsCount()); // taken from the client

        // a second device of the same user, not synced yet, gets the stored list
        RpcUser.SyncChannelsResult second = client.syncUserChannels(account, Arrays.asList(5), 0);
        assertEquals(Arrays.asList(3, 1, 2), second.getChannelIdsList());
        // The stored list is unchanged, so its last-update stamp is the same as after the first
        // sync.
        assertEquals(first.getLastUpdate(), second.getLastUpdate());

        // a change on the current state is stored and handed to the next device that syncs
        client.syncUserChannels(account, Arrays.asList(2, 5), second.getLastUpdate());
        assertEquals(Arrays.asList(2, 5), client.syncUserChannels(account, Arrays.asList(1), 0).getChannelIdsList());
    }

    @Test
    public void personAndUnknownPerson() throws Exception {
        Model.PersonTO person = client.getPerson(1002);
        assertEquals("Eva Marklund", person.getName());
        assertEquals(3, person.getCredits().size()); // two cast credits and one crew credit

        try {
            client.getPerson(4711);
            fail();
        } catch (RpcResponseException e) {
            // The error message carries the server-side exception class and the result code.
            assertEquals("Unknown person: 4711 (class: IllegalArgumentException, result code: INVALID_PARAMS)", e.getMessage());
        }
    }
}
