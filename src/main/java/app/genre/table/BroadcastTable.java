package app.genre.table;

/**
 * Adds only a timestamp accessor on top of f.e.e.b.
 */
public final class BroadcastTable extends f.e.e.b {

    /**
     * When a(4) yields 0 the field is absent, and 0 is returned instead of reading b.
     */
    public long getTimestamp() {
        int p = a(4);
        return p != 0 ? b.getLong(p + a_4) : 0L;
    }

}
