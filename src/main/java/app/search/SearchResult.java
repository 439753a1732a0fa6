/*
 * Holds one loader result: broadcasts with their query text, or recent searches; the field left
 * unset stays null.
 */
package app.search;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.RecentSearch;

import java.util.List;

public class SearchResult {
    public List<Broadcast> broadcasts;
    public String query;
    public List<RecentSearch> recentSearches;
}
