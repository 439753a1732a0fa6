/*
 * Jumps the chat list, without animation, to position getCount(), its end.
 */
package chat;

public final class ScrollToBottomRunnable implements Runnable {
	public final ChatFragment activity;

	public ScrollToBottomRunnable(ChatFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.setSelection(activity.listView.getCount());
	}
}
