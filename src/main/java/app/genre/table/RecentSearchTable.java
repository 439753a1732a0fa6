package app.genre.table;

/**
 * Declares nothing beyond what FlatTable provides.
 */
public final class RecentSearchTable extends FlatTable {
}
