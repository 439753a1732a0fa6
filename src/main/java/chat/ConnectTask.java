/*
 * Signs the chat in with a Google account through RunnableEx. It fetches two tokens for
 * account.original: an OAuth2 profile token stored in userId and an audience token stored in
 * roomId. It passes both tokens to client.setTokens and only then connects. A recoverable auth
 * failure launches the recovery intent when allowRecovery is set; other I/O and auth errors are
 * only logged. Each outcome records an analytics event.
 */
package chat;

import app.core.Log;
import app.util.Analytics;
import app.util.SkuDetails2;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

public final class ConnectTask implements org.greenrobot.eventbus.util.AsyncExecutor.RunnableEx {
	public final ChatFragment activity;
	public final SkuDetails2 account;
	public final boolean allowRecovery;

	public ConnectTask(ChatFragment activity, SkuDetails2 account, boolean allowRecovery) {
		this.activity = activity;
		this.account = account;
		this.allowRecovery = allowRecovery;
	}

	@Override public final void run() {
		ChatFragment activity = this.activity;
		SkuDetails2 account = this.account;
		boolean allowRecovery = this.allowRecovery;
		try {
			Log.d("Start google auth for chat...");
			String userScope = "oauth2:https://www.googleapis.com/auth/userinfo.profile";
			// GoogleAuthUtil.getToken blocks on the network, so this task must not run on the main
			// thread.
			activity.userId = GoogleAuthUtil.getToken(activity.getActivity(), account.original, userScope);
			String idScope = "audience:server:client_id:YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
			activity.roomId = GoogleAuthUtil.getToken(activity.getActivity(), account.original, idScope);
			// setTokens takes the audience token first and the profile token second.
			activity.client.setTokens(activity.roomId, activity.userId);
			Log.d("Google auth for chat OK");
			activity.client.connect();
			Analytics.trackEvent("broadcast-chat", "auth-ok", null, null);
		} catch (UserRecoverableAuthException e) {
			Log.w("Automatic google auth for chat can't be done");
			if (allowRecovery) {
				// The recovery activity's result returns to the fragment's onActivityResult under
				// request code 111.
				activity.startActivityForResult(e.getIntent(), 111);
			}
			Analytics.trackEvent("broadcast-chat", "auth-failed-user-recoverable", null, null);
		} catch (IOException | GoogleAuthException e) {
			Log.e("Could not auth with google for chat", e);
			Analytics.trackEvent("broadcast-chat", "auth-failed", null, null);
		}
	}
}
