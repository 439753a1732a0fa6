/*
 * When the resource cache reports a failure, asks the chat adapter to redraw its rows with
 * notifyDataSetChanged.
 */
package chat;

import android.widget.BaseAdapter;

import app.image.ResourceCache;

public final class AdapterRefreshCallback implements ResourceCache.FailureCallback {
	public final ChatAdapter adapter;

	public AdapterRefreshCallback(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onFailure(Object key, Throwable exception) {
		BaseAdapter adapter = this.adapter;
		// Throws ClassCastException if the failed key is not a String.
		String url = (String) key;
		adapter.notifyDataSetChanged();
	}
}
