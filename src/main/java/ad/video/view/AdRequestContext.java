/*
 * Builds a RequestContext from the Android context and the third constructor argument.
 */
package ad.video.view;

import android.content.Context;

import mraid.dispatch.RequestContext;

public class AdRequestContext extends RequestContext {

	public AdRequestContext(AdView adView, Context context, AdView adView1) {
		super(context, adView1);
	}

}
