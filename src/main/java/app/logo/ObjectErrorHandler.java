/*
 * Shared ResourceCache failure callback, installed by ChannelLogoLoader's constructor; onFailure
 * expects the failed key to be a String.
 */
package app.logo;

import app.image.ResourceCache;

import java.util.Map;

public final class ObjectErrorHandler implements ResourceCache.FailureCallback {
	public static final ObjectErrorHandler instance = new ObjectErrorHandler();
	
	@Override
	public final void onFailure(Object channelId, Throwable ex) {
		String id = (String) channelId;
		Map<String, Long> loadTimes = ChannelLogoLoader.lastLoadTimes;
	}
}
