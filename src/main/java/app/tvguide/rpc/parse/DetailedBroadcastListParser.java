package app.tvguide.rpc.parse;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.transfer.Model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rpc.ResponseParser;

public class DetailedBroadcastListParser implements ResponseParser {

    @Override
    public List<Model.DetailedBroadcastTO> parse(Rpc$Response response, InputStream inputStream)
            throws InvalidProtocolBufferException {
        int numberOfResults = response.getNumberOfResults();
        // Presized to the header count. A count of zero yields an empty list, not null.
        List<Model.DetailedBroadcastTO> list = new ArrayList<>(numberOfResults);

        for (int i = 0; i < numberOfResults; i++) {
            // Messages are parsed one after another from the same stream, in header order; each is
            // length-delimited, so one parse stops at its own end.
            list.add(Model.DetailedBroadcastTO.PARSER.parseDelimitedFrom(inputStream));
        }
        return list;
    }
}
