/*
 * Opens the message options for the row's chat item with false as the second argument. This
 * happens only when the item's user id differs from the client's ownUserId; UserClickListener
 * passes true instead.
 */
package chat;

import android.view.View;

public final class UserToggleClickListener implements View.OnClickListener {
	public final ChatAdapter.ViewHolder item;
	public final ChatAdapter owner;

	public UserToggleClickListener(ChatAdapter owner, ChatAdapter.ViewHolder item) {
		this.owner = owner;
		this.item = item;
	}

	@Override public final void onClick(View widget) {
		ChatAdapter owner = this.owner;
		ChatAdapter.ViewHolder item = this.item;
		if (item.item.getUserId() != owner.client.ownUserId) {
			((ChatFragment) owner.listener).showMessageOptions(item.item, false);
		}
	}
}
