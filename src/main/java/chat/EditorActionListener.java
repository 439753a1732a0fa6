/*
 * Sends the chat message when the keyboard's Send action fires. It returns true only for
 * IME_ACTION_SEND, so other editor actions keep their default handling.
 */
package chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
	public final ChatFragment activity;

	public EditorActionListener(ChatFragment activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent e) {
		ChatFragment activity = this.activity;
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			activity.sendMessage();
			handled = true;
		}
		return handled;
	}
}
