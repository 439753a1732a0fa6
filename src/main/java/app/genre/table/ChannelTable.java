package app.genre.table;

/**
 * Declares nothing beyond what FlatTable provides.
 */
public final class ChannelTable extends FlatTable {
}
