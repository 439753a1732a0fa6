/*
 * Item click listener that answers any click by calling onContentChanged on its owning
 * ExpandableListFragment. The parent must be an ExpandableListView, or the cast throws.
 */
package app.logo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

public final class ExpandableListItemClickListener implements AdapterView.OnItemClickListener {
	public final ExpandableListFragment owner;

	@Override
    public final void onItemClick(AdapterView parent, View view, int childPosition, long id) {
		ExpandableListView list = (ExpandableListView) parent;
		owner.onContentChanged();
	}

	public ExpandableListItemClickListener(ExpandableListFragment owner) {
		this.owner = owner;
	}
}
