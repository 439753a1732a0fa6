/*
 * Decodes a promo activation result as a single protobuf message. The response header, including
 * its result count, is ignored.
 */
package app.tvguide.rpc.parse;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.rpc.RpcSubscription;

import java.io.InputStream;

import rpc.ResponseParser;

public class ActivatePromoResultParser implements ResponseParser {

    @Override
    public RpcSubscription.ActivatePromoResult parse(Rpc$Response response,
                                                     InputStream inputStream)
            throws InvalidProtocolBufferException {
        // parseFrom consumes the stream to its end, so the stream must hold only this message.
        return RpcSubscription.ActivatePromoResult.parseFrom(inputStream);
    }
}
