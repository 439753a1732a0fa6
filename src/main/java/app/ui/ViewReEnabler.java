/*
 * Keeps a list of views that enableViews sets enabled again, logging the count and then emptying
 * the list, so the next call only touches views added since.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import app.core.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-enables the tracked views.
 */
public class ViewReEnabler {

	public final List<View> views = new ArrayList<View>();
	public final Placeholder placeholder = new Placeholder() {
	};
	
	public ViewReEnabler() {
		new Handler();
	}
	
	public void enableViews() {
		for (View view : views) {
			view.setEnabled(true);
		}
		Log.debug(views.size() + " views re-enabled");
		views.clear();
	}
}
