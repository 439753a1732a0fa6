/*
 * Decodes subscription info as one protobuf message read to the end of the stream. The result
 * count in the header is ignored.
 */
package app.tvguide.rpc.parse;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.rpc.RpcSubscription;

import java.io.InputStream;

import rpc.ResponseParser;

public class SubscriptionInfoParser implements ResponseParser {

    @Override
    public RpcSubscription.SubscriptionInfo parse(Rpc$Response response, InputStream inputStream)
            throws InvalidProtocolBufferException {
        return RpcSubscription.SubscriptionInfo.parseFrom(inputStream);
    }
}
