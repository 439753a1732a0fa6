/*
 * List adapter for recent search terms, with one row per entry showing the term and a delete icon.
 * Rows are inflated from the app's theme wrapper and reuse a view holder kept in the view's tag. A
 * tap on the delete icon is forwarded, with the row position, to the DeleteCallback given at
 * construction; the adapter does not remove the entry itself.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.RecentSearch;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchAdapter extends ArrayAdapter<RecentSearch> {
    /**
     * Called with a row's position when that row's delete icon is tapped.
     */
    public final DeleteCallback deleteCallback;
    public final LayoutInflater inflater;
    public final List<RecentSearch> recentSearches;

    public static class RecentSearchViewHolder {
        public ImageView deleteButton;
        public TextView resultText;
    }

    public interface DeleteCallback {
        void delete(int position);
    }

    public RecentSearchAdapter(Context context, DeleteCallback deleteCallback2) {
        this(context, deleteCallback2, new ArrayList<>());
    }

    // The same list backs the adapter and the recentSearches field
    private RecentSearchAdapter(Context context, DeleteCallback deleteCallback2, List<RecentSearch> recentSearches) {
        // Resource id -1 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default one.
        super(context, -1, recentSearches);
        this.recentSearches = recentSearches;
        // Inflates through the App theme wrapper rather than the passed context, so the rows take
        // the app theme.
        this.inflater = LayoutInflater.from(App.getInstance().getThemeWrapper());
        this.deleteCallback = deleteCallback2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RecentSearchViewHolder recentSearchViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_recent_search, viewGroup, false);
            RecentSearchViewHolder recentSearchViewHolder2 = new RecentSearchViewHolder();
            recentSearchViewHolder2.resultText = (TextView) view.findViewById(R.id.recentSearchResult);
            recentSearchViewHolder2.deleteButton = (ImageView) view.findViewById(R.id.imageViewDelete);
            view.setTag(recentSearchViewHolder2);
            recentSearchViewHolder = recentSearchViewHolder2;
        } else {
            recentSearchViewHolder = (RecentSearchViewHolder) view.getTag();
        }
        recentSearchViewHolder.resultText.setText(getItem(position).getSearchTerm());
        // A new listener is set on every bind because a recycled row can show a different
        // position; keeping the old listener would delete the wrong entry.
        recentSearchViewHolder.deleteButton.setOnClickListener(new RecentSearchDeleteListener(this, position));
        return view;
    }
}
