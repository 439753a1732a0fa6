/*
 * Decodes a person as a single protobuf message read to the end of the stream. The response header
 * is not checked.
 */
package app.tvguide.rpc.parse;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.transfer.Model;

import java.io.InputStream;

import rpc.ResponseParser;

public class PersonParser implements ResponseParser {

    @Override
    public Model.PersonTO parse(Rpc$Response response, InputStream inputStream)
            throws InvalidProtocolBufferException {
        return Model.PersonTO
                .parseFrom(inputStream);
    }
}
