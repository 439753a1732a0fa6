package chat;

import android.view.View;

public final class CommentFieldClickListener implements View.OnClickListener {
	public final ChatFragment activity;

	public CommentFieldClickListener(ChatFragment activity) {
		this.activity = activity;
	}

	/**
	 * Marks that authentication is awaited and shows the account dialog.
	 */
	@Override
	public final void onClick(View widget) {
		// fails early if the chat client is missing
		activity.client.getClass();
		// Set before the dialog is shown, so the flag is already true while it is open.
		activity.awaitingAuth = true;
		activity.showAccountDialog();
	}
}
