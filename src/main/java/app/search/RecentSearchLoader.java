package app.search;

import android.content.Context;

import com.smartadserver.android.library.R$id;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.RecentSearch;
import de.greenrobot.tvguide.model.RecentSearch_;

import app.logo.ResultLoader;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * Loads stored recent searches via a query on lastUsed into a SearchResult. Its broadcasts and
 * query fields stay null.
 */
public final class RecentSearchLoader extends ResultLoader {
    public RecentSearchLoader(Context context) {
        super(context);
    }

    @Override
    public Object i() {
        SearchResult result;
        App app;
        Context context = c.getApplicationContext();
        if (context instanceof App) {
            app = (App) context;
        } else {
            app = null;
        }
        // Without an App context the result is empty and recentSearches stays null, so readers
        // must handle null.
        if (app == null) {
            result = new SearchResult();
        } else {
            QueryBuilder builder = app.getBoxStore().k(RecentSearch.class).k();
            builder.E(RecentSearch_.lastUsed, 1);
            Query<RecentSearch> query = builder.e();
            List<RecentSearch> list;
            try {
                list = query.o();
            } catch (Throwable th) {
                R$id.k(query, th);
                throw th;
            }
            R$id.k(query, null);
            result = new SearchResult();
            result.recentSearches = list;
        }
        return result;
    }
}
