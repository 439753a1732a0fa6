/*
 * Click listener that calls the fragment's sendMessage on every click.
 */
package chat;

import android.view.View;

public final class PostClickListener implements View.OnClickListener {
	public final ChatFragment activity;

	public PostClickListener(ChatFragment activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View widget) {
		activity.sendMessage();
	}
}
