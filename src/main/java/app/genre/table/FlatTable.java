package app.genre.table;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * The flatbuffers Table members the legacy migrator reads from outside the package; Table has them protected.
 */
public class FlatTable extends Table {

    @Override
    public int __offset(int vtableOffset) {
        return super.__offset(vtableOffset);
    }

    @Override
    public String __string(int offset) {
        return super.__string(offset);
    }

    @Override
    public void __reset(int i, ByteBuffer byteBuffer) {
        super.__reset(i, byteBuffer);
    }

    /** Where the table starts in its buffer (bb_pos). */
    public int pos() {
        return bb_pos;
    }
}
