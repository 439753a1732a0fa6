/*
 * Typed server calls for purchases, subscription state, person lookup and user channel sync. The
 * constructor creates one parser per result type. The parsers are kept in final fields and reused
 * by every call. Calls that carry the user id bytes go out with authToken, and getPerson goes out
 * with sessionToken. Exceptions from rpcClient.call pass through unchanged.
 */
package app.tvguide.rpc;

import com.google.protobuf.ByteString;

import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.rpc.RpcSubscription;
import de.greenrobot.tvguide.rpc.RpcTv$GetPersonParams;
import de.greenrobot.tvguide.rpc.RpcUser;
import de.greenrobot.tvguide.transfer.Model;

import java.util.List;

import rpc.RpcRequest;

import app.tvguide.rpc.parse.ActivatePromoResultParser;
import app.tvguide.rpc.parse.AllChannelsResultParser;
import app.tvguide.rpc.parse.DetailedBroadcastListParser;
import app.tvguide.rpc.parse.PersonParser;
import app.tvguide.rpc.parse.SubscriptionInfoParser;
import app.tvguide.rpc.parse.SyncChannelsResultParser;

/**
 * Typed wrapper over rpc.RpcClient. Each call builds protobuf params, pairs them with a
 * command type and a parser, and sends them with one of the two tokens.
 */
public class RpcClient {

    public final rpc.RpcClient rpcClient;
    public final AllChannelsResultParser allChannelsParser;
    public final DetailedBroadcastListParser detailedBroadcastsParser;
    public final SubscriptionInfoParser subscriptionInfoParser;
    public final ActivatePromoResultParser activatePromoParser;
    public final SyncChannelsResultParser syncChannelsParser;
    public final PersonParser personParser;

    /**
     * Not final and read on each call, so replacing a token affects only calls made after the
     * change.
     */
    public String authToken;
    public String sessionToken;

    /**
     * The session token comes before the auth token here, the reverse of the field order, so
     * swapped arguments would send each call with the other token.
     */
    public RpcClient(rpc.RpcClient rpcClient, String sessionToken, String authToken) {
        this.rpcClient = rpcClient;

        allChannelsParser = new AllChannelsResultParser();
        detailedBroadcastsParser = new DetailedBroadcastListParser();
        subscriptionInfoParser = new SubscriptionInfoParser();
        activatePromoParser = new ActivatePromoResultParser();
        syncChannelsParser = new SyncChannelsResultParser();
        personParser = new PersonParser();

        this.authToken = authToken;
        this.sessionToken = sessionToken;
    }

    /**
     * Sends the purchase data and returns the subscription info that the server reports
     * afterwards.
     */
    public RpcSubscription.SubscriptionInfo putPurchase(byte[] receipt, String productId,
                                                        String orderId) throws BackendSysException,
            RpcResponseUserMessageException {

        // ByteString.copyFrom copies the receipt, so later changes to the array do not alter the
        // built params. A null receipt throws before anything is sent.
        RpcSubscription.PutPurchaseParams params = RpcSubscription.PutPurchaseParams
                .newBuilder()
                .setPurchaseToken(productId)
                .setType(orderId)
                .setUserId(ByteString.copyFrom(receipt))
                .build();

        RpcRequest<RpcSubscription.SubscriptionInfo> request = new RpcRequest<>(
                Rpc$Command.Type.PUT_PURCHASE, subscriptionInfoParser, params);

        return rpcClient.call(authToken, request);
    }

    /**
     * Fetches one person by its numeric id. This is the only method here that uses sessionToken,
     * since no user id is sent.
     */
    public Model.PersonTO getPerson(long tmdbId) throws BackendSysException,
            RpcResponseUserMessageException {

        RpcTv$GetPersonParams params = RpcTv$GetPersonParams.newBuilder()
                .setTmdbId(tmdbId)
                .build();

        RpcRequest<Model.PersonTO> request = new RpcRequest<>(
                Rpc$Command.Type.GET_PERSON, personParser, params);

        return rpcClient.call(sessionToken, request);
    }

    /**
     * Only the receipt bytes go into the params, in the user id field. The result is parsed by the
     * same parser that putPurchase uses.
     */
    public RpcSubscription.SubscriptionInfo getSubscriptionState(byte[] receipt)
            throws BackendSysException,
            RpcResponseUserMessageException {

        RpcSubscription.GetSubscriptionStateParams params = RpcSubscription
                .GetSubscriptionStateParams
                .newBuilder()
                .setUserId(ByteString.copyFrom(receipt))
                .build();

        RpcRequest<RpcSubscription.SubscriptionInfo> request = new RpcRequest<>(
                Rpc$Command.Type.GET_SUBSCRIPTION_STATE, subscriptionInfoParser, params);

        return rpcClient.call(authToken, request);
    }

    /**
     * Sends the full channel id list together with the caller's last update time and returns the
     * server's sync result.
     */
    public RpcUser.SyncChannelsResult syncUserChannels(byte[] account, List<Integer> channelIds,
                                                        long lastUpdate) throws BackendSysException,
            RpcResponseUserMessageException {

        // addAllChannelId copies the given ids, and an empty list is sent as no ids. Protobuf
        // rejects a null element with an exception.
        RpcUser.SyncChannelsParams params = RpcUser.SyncChannelsParams.newBuilder()
                .addAllChannelId(channelIds)
                .setUpdatedTime(lastUpdate)
                .setUserId(ByteString.copyFrom(account))
                .build();

        RpcRequest<RpcUser.SyncChannelsResult> request = new RpcRequest<>(
                Rpc$Command.Type.SYNC_CHANNELS, syncChannelsParser, params);

        // Carries the user id like the subscription calls, so it is sent with authToken.
        return rpcClient.call(authToken, request);
    }
}
