package app.genre.table;

/**
 * Declares nothing beyond what f.e.e.b provides.
 */
public final class RecentSearchTable extends f.e.e.b {
}
