/*
 * Callback interface through which each decoded block of broadcasts is handed out. Each event
 * carries the chunk header the block came from and the block's position among all results of one
 * response. Channel and day are read from that header, not stored separately.
 */
package app.tvguide.rpc;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.rpc.RpcTv$BroadcastBlockChunkInfo;

import java.util.List;

public interface BroadcastBlockListener {

    void onBlockReceived(BroadcastBlockReceivedEvent event);

    public static class BroadcastBlockReceivedEvent {
        public final RpcTv$BroadcastBlockChunkInfo chunkInfo;
        public final List<Broadcast> broadcasts;

        /**
         * Position of this block counted from 1, so it runs from 1 up to blockCount.
         */
        public final int blockIndex;

        public final int blockCount;

        public BroadcastBlockReceivedEvent(RpcTv$BroadcastBlockChunkInfo chunkInfo, List<Broadcast> broadcasts,
                                           int blockIndex, int blockCount) {
            this.chunkInfo = chunkInfo;
            this.broadcasts = broadcasts;
            this.blockIndex = blockIndex;
            this.blockCount = blockCount;
        }

        public int getChannelId() {
            return chunkInfo.getChannelId();
        }

        public int getDay() {
            return chunkInfo.getDay();
        }

        /**
         * Works only because blockIndex is 1-based: block 3 of 3 gives 3 == 3. Block 2 of 3 gives
         * false.
         */
        public boolean isLastBlock() {
            return blockIndex == blockCount;
        }

        @Override
        public String toString() {
            // Calls broadcasts.size(), so a null list makes this throw.
            return "BroadcastBlockReceivedEvent [ch=" + getChannelId() + ", day=" + getDay() + ", broadcasts= "
                    + broadcasts.size() + ", block " + blockIndex + " of " + blockCount + "]";
        }
    }

}
