/*
 * Searches stored broadcasts on a background thread, matching the held search text against titles
 * and keeping only broadcasts that begin from the start of today on, ordered by begin time. A
 * prefix query runs first. When it yields fewer than 50 hits, a substring query runs as well, and
 * its matches fill the list up to 50 while skipping ids already present. The elapsed thread time
 * is logged when it exceeds 100 ms and is always sent as a performance event. The list, capped at
 * 50, is returned in a SearchResult together with the query text.
 */
package app.search;

import android.content.Context;
import android.os.SystemClock;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Broadcast_;

import app.core.Log;
import app.time.TimeFormatter;
import app.util.Analytics;
import app.logo.ResultLoader;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BroadcastSearchLoader extends ResultLoader<SearchResult> {
    public final String searchText;

    @Override
    public SearchResult loadInBackground() {
        // currentThreadTimeMillis counts only time this thread spends running, so time spent
        // blocked or waiting is not included.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        long dayStartMillis = TimeFormatter.getDayStartMillis(System.currentTimeMillis());
        List<Broadcast> queryBroadcasts = queryBroadcasts(this.searchText, dayStartMillis, true);
        // Each query returns at most 51 rows, so 50 or more prefix matches skip the second query,
        // while 12 prefix matches, for example, trigger it.
        List<Broadcast> queryBroadcasts2 = queryBroadcasts.size() < 50 ? queryBroadcasts(this.searchText, dayStartMillis, false) : null;
        if (queryBroadcasts2 != null) {
            // Append "contains" matches that are not already among the prefix matches
            for (Broadcast broadcast : queryBroadcasts2) {
                if (queryBroadcasts.size() >= 50) {
                    break;
                }
                // The duplicate check compares ids by scanning the current list for every
                // candidate, and the list never holds more than about 50 entries.
                Iterator<Broadcast> it = queryBroadcasts.iterator();
                Broadcast existing = null;
                while (it.hasNext()) {
                    Broadcast candidate = it.next();
                    if (Objects.equals(candidate.getId(), broadcast.getId())) {
                        existing = candidate;
                        break;
                    }
                }
                if (existing == null) {
                    queryBroadcasts.add(broadcast);
                }
            }
        }
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 100) {
            Log.log("Query for \"" + this.searchText + "\" took " + currentThreadTimeMillis2 + "ms");
        }
        // The label tells whether one or two queries ran, and the event value is the measured
        // time.
        Analytics.trackEvent("performance", "search", queryBroadcasts2 == null ? "query-single" : "query-double", currentThreadTimeMillis2);
        SearchResult searchResult = new SearchResult();
        // The prefix query alone can return 51 rows, so the list is cut back to 50 here.
        while (queryBroadcasts.size() > 50) {
            queryBroadcasts.remove(50);
        }
        searchResult.query = this.searchText;
        searchResult.broadcasts = queryBroadcasts;
        return searchResult;
    }

    /**
     * Returns up to 51 broadcasts whose title starts with str or contains it, depending on the
     * flag, and whose begin time is at least dayStart, sorted ascending by begin. It returns an
     * empty list when the application context is not App.
     */
    public final List<Broadcast> queryBroadcasts(String str, long dayStart, boolean startsWith) {
        App app;
        Context context = getContext().getApplicationContext();
        if (context instanceof App) {
            app = (App) context;
        } else {
            app = null;
        }
        if (app == null) {
            return new ArrayList();
        }
        QueryBuilder<Broadcast> builder = app.getBoxStore().boxFor(Broadcast.class).query();
        if (startsWith) {
            Property<Broadcast> property = Broadcast_.title;
            builder.startsWith(property, str);
        } else {
            Property<Broadcast> property2 = Broadcast_.title;
            builder.contains(property2, str);
        }
        // Using greater with dayStart - 1 makes the bound inclusive, so a broadcast that begins
        // exactly at dayStart is kept.
        builder.greater(Broadcast_.begin, dayStart - 1L);
        builder.order(Broadcast_.begin, 0);
        Query<Broadcast> query = builder.build();
        List<Broadcast> result;
        // The query is closed whether find returns normally or throws.
        try {
            result = query.find(0, 51);
        } catch (Throwable th) {
            query.close();
            throw th;
        }
        query.close();
        return result;
    }

    public BroadcastSearchLoader(Context context, String str) {
        super(context);
        // A null search text becomes empty, so the queries never receive null.
        this.searchText = str == null ? "" : str;
    }
}
