/*
 * Jumps the chat list to its end with setSelection, then also requests a smooth scroll to the same
 * end position.
 */
package chat;

import android.widget.ListView;

public final class ScrollToLatestRunnable implements Runnable {
	public final ChatFragment activity;

	public ScrollToLatestRunnable(ChatFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ListView lv = activity.listView;
		lv.setSelection(lv.getCount());
		activity.listView.smoothScrollToPosition(activity.listView.getCount());
	}
}
