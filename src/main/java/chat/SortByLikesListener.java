/*
 * Click listener that sets the fragment's sort mode to 2; SortByTimeListener sets 1.
 */
package chat;

import android.view.View;

public final class SortByLikesListener implements View.OnClickListener {
	public final ChatFragment activity;

	public SortByLikesListener(ChatFragment activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View widget) {
		activity.setSortMode(2);
	}
}
