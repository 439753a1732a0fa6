package app.genre.table;

/**
 * Adds only a timestamp accessor on top of FlatTable.
 */
public final class BroadcastTable extends FlatTable {

    /**
     * When __offset(4) yields 0 the field is absent, and 0 is returned instead of reading bb.
     */
    public long getTimestamp() {
        int p = __offset(4);
        return p != 0 ? bb.getLong(p + bb_pos) : 0L;
    }

}
