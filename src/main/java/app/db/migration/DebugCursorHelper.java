package app.db.migration;

import io.objectbox.internal.DebugCursor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Builds raw 16-byte keys of the old store so entities can be read without its generated model
 * classes.
 */
public class DebugCursorHelper {

    // Keys are 16 bytes: a zero int, the entity id and the object id.
    public static byte[] readBytes(DebugCursor debugCursor, int i, long j) {
        ByteBuffer allocate = ByteBuffer.allocate(16);
        // A heap buffer is big-endian by default, so the key bytes sort by entity id and then by
        // object id.
        allocate.putInt(0).putInt(i).putLong(j);
        byte[] key = allocate.array();
        return debugCursor.get(key);
    }

    // Returns the first object id of the entity at or after the given id, or 0 if there is none.
    public static long seekNext(DebugCursor debugCursor, int i, long j) {
        ByteBuffer allocate = ByteBuffer.allocate(16);
        allocate.putInt(0).putInt(i).putLong(j);
        byte[] key = allocate.array();
        byte[] seekOrNext = debugCursor.seekOrNext(key);
        // A key of another length, or one whose prefix names a different entity, means the
        // entity's ids are exhausted.
        if (seekOrNext != null && seekOrNext.length == 16) {
            ((Buffer) allocate).rewind();
            allocate.put(seekOrNext);
            ((Buffer) allocate).flip();
            if (allocate.getInt() == 0 && allocate.getInt() == i) {
                return allocate.getLong();
            }
        }
        return 0L;
    }
}
