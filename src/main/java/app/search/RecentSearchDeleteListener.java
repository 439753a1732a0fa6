/*
 * Forwards a tap to the adapter's DeleteCallback, passing the row position that was captured when
 * the row was bound.
 */
package app.search;

import android.view.View;

public final class RecentSearchDeleteListener implements View.OnClickListener {
    public final RecentSearchAdapter adapter;
    public final int position;

    public RecentSearchDeleteListener(RecentSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.deleteCallback.delete(this.position);
    }
}
