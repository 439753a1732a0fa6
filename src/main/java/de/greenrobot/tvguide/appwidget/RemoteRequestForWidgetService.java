/*
 * Runs queued widget work off the main thread. Once the app is initialized and channels exist, it
 * requests broadcast blocks for today and, when asked, for tomorrow. It waits for the downloads
 * and then tells both widget providers whether the update succeeded.
 */
package de.greenrobot.tvguide.appwidget;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import de.greenrobot.tvguide.App;

import app.core.Log;
import app.prefs.BasicInitializer;
import app.broadcast.BroadcastManager;
import app.broadcast.ChannelManager;
import app.util.Analytics;
import app.time.TimeFormatter;

import java.util.List;
import java.util.concurrent.Future;

public class RemoteRequestForWidgetService extends JobIntentService {
	public static final String EXTRA_CHECK_NEXT_DAY = "extra_check_next_day";

	public static final String ACTION_UPDATE_WIDGETS = "RemoteRequestForWidgetService.ACTION_UPDATE_WIDGETS";
	public static final String ACTION_UPDATE_FAILED = "RemoteRequestForWidgetService.ACTION_UPDATE_FAILED";

	public static final int JOB_ID = 0;

	@Override
	public void onHandleWork(Intent intent) {
		boolean checkNextDay = intent.getBooleanExtra(EXTRA_CHECK_NEXT_DAY, false);

		Log.debug("RemoteRequestForWidgetService - checkRemoteUpdates");

		App app = App.getInstance();
		// The managers are used only after app initialization has finished.
		app.waitUntilInitialized();
		ChannelManager  channelManager = App.getInstance().getChannelManager();
		List<Integer> channelIds = channelManager.getUserChannelIds();
		// With no channels and basic initialization not yet done, the channel list is loaded from
		// the server first; if that fails, the job ends without notifying the widgets.
		if (channelIds.isEmpty()) {
			if (!BasicInitializer.isInitialized()) {
				try {
					channelManager.updateChannelsFromServer();
					channelIds = channelManager.getUserChannelIds();
				} catch (Exception e) {
					Log.info("RemoteRequestForWidgetService - Could not init channels", e);
					return;
				}
			}
		}

		int todayInt = TimeFormatter.getTodayInt();
		Future<Void> firstFuture = null;
		Future<Void> secondFuture = null;
		// An exception here means both attempts in fetchChannelUpdates failed for a date.
		try {
			firstFuture = fetchChannelUpdates(channelIds, todayInt);
			if (checkNextDay) {
				secondFuture = fetchChannelUpdates(channelIds, TimeFormatter.getDateIntOffset(1));
			}
		} catch (Exception e) {
			Analytics.recordError(e);
			Log.error("Couldn't check if remote update is required for broadcasts", e);
			broadcastWidgetAction(ACTION_UPDATE_FAILED);
			return;
		}
		// A null future counts as nothing to download, and no broadcast is sent.
		if (firstFuture == null && secondFuture == null) {
			Log.debug("RemoteRequestForWidgetService - nothing to update, stopping service");
		} else {
			// get blocks this worker thread until each download ends; a failure in either one
			// sends ACTION_UPDATE_FAILED instead of a refresh.
			try {
				if (firstFuture != null) {
					firstFuture.get();
					Log.debug("RemoteRequestForWidgetService - got new data for today");
				}
				if (secondFuture != null) {
					secondFuture.get();
					Log.debug("RemoteRequestForWidgetService - got new data for next day");
				}
				broadcastWidgetAction(ACTION_UPDATE_WIDGETS);
			} catch (Exception e) {
				Log.warn("Couldn't get broadcasts for widgets from remote", e);
				broadcastWidgetAction(ACTION_UPDATE_FAILED);
			}
		}
	}

	/**
	 * Calls requestBlocks up to twice: a first failure is recorded and a second attempt made, and
	 * an exception from that attempt goes to the caller.
	 */
	public final Future<Void> fetchChannelUpdates(List<Integer> channelIds, int date) {
		BroadcastManager broadcastManager = App.getInstance().getBroadcastManager();
		try {
			return broadcastManager.requestBlocks(date, channelIds, false);
		} catch (Exception e) {
			Analytics.recordError(new RuntimeException("First checkRemoteUpdateRequired failed", e));
		}
		// Second attempt after a failed first one
		return broadcastManager.requestBlocks(date, channelIds, false);
	}

	/**
	 * Sends the same explicit action to both ListAppWidget and AppWidget, without a widget id.
	 */
	public final void broadcastWidgetAction(String action) {
		Intent newBroadcastIntent = new Intent(this, ListAppWidget.class);
		newBroadcastIntent.setAction(action);
		sendBroadcast(newBroadcastIntent);
		newBroadcastIntent = new Intent(this, AppWidget.class);
		newBroadcastIntent.setAction(action);
		sendBroadcast(newBroadcastIntent);
	}

}
