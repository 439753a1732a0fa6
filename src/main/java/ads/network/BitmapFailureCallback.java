/*
 * When a custom ad's image fails, logs it and posts an AdShowRunnable with the manager, request
 * and custom provider onto the request's activity UI thread.
 */
package ads.network;

import app.core.Log;
import app.image.ImageLoader;

public final class BitmapFailureCallback implements ImageLoader.FailureCallback
{
	public final CustomNetwork provider;
	public final AdRequest request;

	@Override
	public final void onFailure(Object url, Throwable cause)
	{
		Log.debug("Bitmap failed to load for custom ad");
		AdManager manager = (AdManager) provider.host;
		request.activity.runOnUiThread(new AdShowRunnable(manager, request, provider));
	}

	public BitmapFailureCallback(CustomNetwork provider, AdRequest request)
	{
		this.provider = provider;
		this.request = request;
	}
}
