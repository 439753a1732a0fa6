/*
 * Opens the profile page for the stored id in whatever app handles ACTION_VIEW for that web
 * address.
 */
package chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ProfileLinkClickListener implements View.OnClickListener {
	public final String profileId;

	public ProfileLinkClickListener(String id) {
		this.profileId = id;
	}

	@Override public final void onClick(View w) {
		String id = this.profileId;
		// reads the dialog's static flag; the value is not used
		int defaultColor = UserInfoDialogFragment.defaultFlag;
		String link = "https://plus.google.com/" + id;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(link));
		// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, so the viewer starts in a new task.
		intent.addFlags(268435456);
		w.getContext().startActivity(intent);
	}
}
