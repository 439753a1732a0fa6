/*
 * On a click, takes the chat item bound to the row's view holder. If the item has a user, it opens
 * a UserInfoDialogFragment tagged "user-profile-dialog", with the user's name, picture and plus id
 * as string arguments.
 */
package chat;

import android.os.Bundle;
import android.view.View;

import app.chat.ui.model.ChatItem;

import de.greenrobot.pgchat.UserInfo;

public final class ProfileDialogClickListener implements View.OnClickListener {
	public final ChatAdapter.ViewHolder item;
	public final ChatAdapter owner;

	public ProfileDialogClickListener(ChatAdapter owner, ChatAdapter.ViewHolder item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View widget) {
		ChatAdapter owner = this.owner;
		ChatAdapter.ViewHolder item = this.item;
		ChatAdapter.ChatAdapterListener listener = owner.listener;
		ChatItem chatItem = item.item;
		// The adapter's listener must be a ChatFragment, or this cast throws ClassCastException.
		ChatFragment fragment = (ChatFragment) listener;
		// Throws NullPointerException here if the adapter has no listener.
		fragment.getClass();
		UserInfo user = chatItem.user;
		// Items without a user ignore the click.
		if (user != null) {
			String userName = user.getName();
			String userImage = user.getPicture();
			String userGooglePlusId = user.getPlusId();

			UserInfoDialogFragment f = new UserInfoDialogFragment();
			Bundle args = new Bundle();
			args.putString("userName", userName);
			args.putString("userImage", userImage);
			args.putString("userGooglePlusId", userGooglePlusId);
			f.setArguments(args);
			f.show(fragment.getFragmentManager(), "user-profile-dialog");
		}
	}
}
