/*
 * Reads all stored recent searches on a background thread, ordered by last use, and returns them
 * in a SearchResult. If the application context is not App, it returns an empty SearchResult whose
 * recentSearches stays null.
 */
package app.search;

import android.content.Context;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.RecentSearch;
import de.greenrobot.tvguide.model.RecentSearch_;

import app.logo.ResultLoader;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public final class RecentSearchLoader extends ResultLoader<SearchResult> {
    public RecentSearchLoader(Context context) {
        super(context);
    }

    @Override
    public SearchResult loadInBackground() {
        SearchResult result;
        App app;
        Context context = getContext().getApplicationContext();
        if (context instanceof App) {
            app = (App) context;
        } else {
            app = null;
        }
        if (app == null) {
            result = new SearchResult();
        } else {
            QueryBuilder<RecentSearch> builder = app.getBoxStore().boxFor(RecentSearch.class).query();
            // Flag 1 is ObjectBox's descending order, so the most recently used searches come
            // first.
            builder.order(RecentSearch_.lastUsedProperty, 1);
            Query<RecentSearch> query = builder.build();
            List<RecentSearch> list;
            // The query is closed whether find returns normally or throws.
            try {
                list = query.find();
            } catch (Throwable th) {
                query.close();
                throw th;
            }
            query.close();
            result = new SearchResult();
            result.recentSearches = list;
        }
        return result;
    }
}
