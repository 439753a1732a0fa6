/*
 * Downloads the logos of the user's channels that have an image URL but no cached bitmap, counting
 * how many were missing and how many loaded. When the job ends with at least one logo loaded,
 * onDestroy broadcasts an update action to AppWidget and ListAppWidget so they redraw with the new
 * logos. AppWidget enqueues this job with id 10, at most once a minute.
 */
package de.greenrobot.tvguide.appwidget;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.JobIntentService;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Channel;

import app.core.Log;
import app.broadcast.ChannelManager;
import app.image.ResourceCache;

public final class ChannelLogosRequestService extends JobIntentService {

	public static final int requestCode;

	/**
	 * Instance counters filled in onHandleWork and read in onDestroy to report the result and
	 * decide on the redraw broadcast.
	 */
	public int loadedCount;

	public int totalCount;

	static {
		requestCode = 0;
	}

	@Override
	public void onHandleWork(Intent intent) {
		App.Companion companion = App.Companion;
		ResourceCache imageCache = companion.getInstance().getGlobalImageHelper();
		ChannelManager channelManager = companion.getInstance().getChannelManager();

		for (Number channelId : channelManager.getUserChannelIds()) {
			Channel channel = channelManager.getChannel(channelId.intValue());
			String imageUrl = channel == null ? null : channel.getImageUrl();
			if (imageUrl != null && imageUrl.trim().length() > 0) {
				// Logos already in the cache are skipped and do not count toward totalCount.
				Bitmap bitmap = (Bitmap) imageCache.lookup(imageUrl, null);
				if (bitmap == null) {
					this.totalCount++;
					try {
						// onHandleWork runs on the job's worker thread, so a blocking fetch is
						// allowed here; any exception counts as a failed load.
						bitmap = (Bitmap) imageCache.getBlocking(imageUrl);
					} catch (Exception e) {
						bitmap = null;
					}
					if (bitmap != null) {
						this.loadedCount++;
					} else {
						Log.debug("ChannelLogosRequestService - Failed to load channel image for widget");
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.debug("ChannelLogosRequestService - Prepared " + this.loadedCount + " of " + this.totalCount + " channel images for widget");
		// When nothing was loaded no redraw is requested, since the widgets would look the same.
		if (this.loadedCount > 0) {
			Intent widgetIntent = new Intent(this, AppWidget.class);
			// AppWidget.onReceive matches this action string and redraws all of its widgets.
			widgetIntent.setAction("ChannelLogosRequestService.ACTION_UPDATE_WIDGETS");
			this.sendBroadcast(widgetIntent);

			Intent listWidgetIntent = new Intent(this, ListAppWidget.class);
			listWidgetIntent.setAction("ChannelLogosRequestService.ACTION_UPDATE_WIDGETS");
			this.sendBroadcast(listWidgetIntent);
		}
	}
}
