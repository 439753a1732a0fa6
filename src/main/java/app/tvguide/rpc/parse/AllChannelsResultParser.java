/*
 * Decodes the all-channels result after checking that the response header announces exactly one
 * result.
 */
package app.tvguide.rpc.parse;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.rpc.RpcTv$GetAllChannelsResult;

import java.io.InputStream;

import rpc.ResponseParser;

public class AllChannelsResultParser implements ResponseParser {

    @Override
    public RpcTv$GetAllChannelsResult parse(Rpc$Response response, InputStream inputStream)
            throws InvalidProtocolBufferException {
        int numberOfResults = response.getNumberOfResults();
        // Any other count, including 0, throws an unchecked exception before the stream is read.
        if(numberOfResults != 1) {
            throw new RuntimeException("Expected 1 result but found " +
                    numberOfResults);
        }
        // parseFrom reads to the end of the stream.
        return RpcTv$GetAllChannelsResult.parseFrom(inputStream);
    }
}
