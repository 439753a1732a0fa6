/*
 * Decodes the channel sync result after checking that the response header announces exactly one
 * result.
 */
package app.tvguide.rpc.parse;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.rpc.RpcUser;

import java.io.InputStream;

import rpc.ResponseParser;

public class SyncChannelsResultParser implements ResponseParser {

    @Override
    public RpcUser.SyncChannelsResult parse(Rpc$Response response, InputStream inputStream)
            throws InvalidProtocolBufferException {
        int numberOfResults = response.getNumberOfResults();
        // A count other than 1, including 0, throws an unchecked exception and leaves the stream
        // unread.
        if(numberOfResults != 1) {
            throw new RuntimeException("Expected 1 result but found " +
                    numberOfResults);
        }
        return RpcUser.SyncChannelsResult.parseFrom(inputStream);
    }
}
