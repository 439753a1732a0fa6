package app.genre.table;

/**
 * Declares nothing beyond what f.e.e.b provides.
 */
public final class ChannelTable extends f.e.e.b {
}
