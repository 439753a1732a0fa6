/*
 * Reads a sequence of broadcast blocks, one per announced result. Each block has a
 * length-delimited chunk header followed by that many gzip bytes. Each block is decompressed and
 * optionally collected into the returned list. It is also converted to Broadcast objects and
 * passed to the listener as soon as it is read, so callers can show data before the whole response
 * arrives.
 */
package app.tvguide.rpc.parse;

import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.rpc.RpcTv$BroadcastBlockChunkInfo;
import de.greenrobot.tvguide.transfer.Model;

import app.logo.LimitedInputStream;
import app.tvguide.rpc.BroadcastBlockListener;

import app.core.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import rpc.ResponseParser;

public class BroadcastBlockParser implements ResponseParser {

    /**
     * When false, parse returns null and blocks reach callers only through the listener.
     */
    public final boolean keepBroadcasts;
    public final BroadcastBlockListener listener;

    public BroadcastBlockParser(BroadcastBlockListener listener, boolean keepBroadcasts) {
        this.listener = listener;
        this.keepBroadcasts = keepBroadcasts;
    }

    @Override
    public List<Model.BroadcastTO> parse(Rpc$Response response, InputStream inputStream) throws IOException {
        long time = System.currentTimeMillis();
        int numberOfResults = response.getNumberOfResults();
        List<Model.BroadcastTO> broadcastTOList;

        if (keepBroadcasts) {
            broadcastTOList = new ArrayList<>();
        } else {
            broadcastTOList = null;
        }

        for (int i = 0; i < numberOfResults; i++) {
            // 1-based, so with 3 results the events carry 1 of 3, 2 of 3 and 3 of 3.
            int blockIndex = i + 1;
            // The header is length-delimited, so this parse stops at its own end and leaves the
            // gzip bytes for the next step.
            RpcTv$BroadcastBlockChunkInfo chunkInfo = RpcTv$BroadcastBlockChunkInfo.PARSER
                    .parseDelimitedFrom(inputStream);
            int zippedBytes = chunkInfo.getZippedBytes();
            if (zippedBytes > 0) {
                // Wrapping by zippedBytes keeps the gzip reader within this block, with the unread
                // count kept in remain. Without it the next chunk header would be consumed as gzip
                // data.
                LimitedInputStream lInputStream = new LimitedInputStream(
                        inputStream, zippedBytes);
                GZIPInputStream gzipInputStream = new GZIPInputStream(lInputStream);

                Model.BroadcastListTO broadcastList = Model.BroadcastListTO
                        .parseFrom(gzipInputStream);
                List<Model.BroadcastTO> broadcastListBlock = broadcastList.getBroadcastsList();
                if (broadcastTOList != null) {
                    broadcastTOList.addAll(broadcastListBlock);
                }
                // Reads one more byte to check that the decompressed data ended with the message.
                // A leftover byte is only logged.
                int i2 = gzipInputStream.read();
                if (i2 != -1) {
                    Log.d("Illegal block - over-read byte: " + i2);
                }
                gzipInputStream.close();
                // Skips any bytes still unread in this block so the next header starts at its
                // right place. The loop is needed because skip may skip fewer bytes than asked.
                if (lInputStream.remain != 0) {
                    Log.d("Illegal block - bytes left: " + lInputStream.remain);
                    int toSkip = lInputStream.remain;
                    while (toSkip > 0) {
                        toSkip -= lInputStream.skip(toSkip);
                    }
                }

                // handle this block of the BroadcastList
                if (listener != null) {
                    // Conversion happens per block even when keepBroadcasts is false.
                    List<Broadcast> broadcasts = new ArrayList<Broadcast>(broadcastListBlock.size());
                    for (Model.BroadcastTO broadcastTO : broadcastListBlock) {
                        Broadcast broadcast = Broadcast.fromTransfer(broadcastTO);
                        broadcasts.add(broadcast);
                    }

                    BroadcastBlockListener.BroadcastBlockReceivedEvent event = new
                            BroadcastBlockListener.BroadcastBlockReceivedEvent(
                            chunkInfo, broadcasts, blockIndex, numberOfResults);
                    listener.onBlockReceived(event);
                }
            } else {
                // A chunk with zippedBytes of 0 or less produces no event. If the last chunk is
                // empty, no event will have isLastBlock true.
                Log.i("No data available for " + chunkInfo.getDay() + ":" + chunkInfo.getChannelId());
            }
        }
        long time2 = System.currentTimeMillis();
        // Null when keepBroadcasts is false.
        return broadcastTOList;
    }
}
