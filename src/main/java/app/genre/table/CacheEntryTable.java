package app.genre.table;

/**
 * Declares nothing beyond what f.e.e.b provides.
 */
public final class CacheEntryTable extends f.e.e.b {
}
