/*
 * Inherits all its behaviour from FeedParser and declares no members of its own.
 */
package app.main.tabs;

import app.main.feed.FeedParser;

public class RssParser extends FeedParser {
}
