/*
 * Click listener that sets the fragment's sort mode to 1; SortByLikesListener sets 2.
 */
package chat;

import android.view.View;

public final class SortByTimeListener implements View.OnClickListener {
	public final ChatFragment activity;

	public SortByTimeListener(ChatFragment activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View widget) {
		activity.setSortMode(1);
	}
}
