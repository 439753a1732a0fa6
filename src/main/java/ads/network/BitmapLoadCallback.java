/*
 * Image-loader success callback for custom ads. It builds the drawable with the ad view's
 * resources, so scaling follows the view's display density, and looks up the inner container by id
 * on each call.
 */
package ads.network;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.image.ImageLoader;
import de.greenrobot.tvguide.R;

/**
 * Sets a loaded custom ad bitmap as background of the ad view's container.
 */
public final class BitmapLoadCallback implements ImageLoader.ImageLoadCallback
{
	public final CustomNetwork provider;
	public final View adView;

	@Override
	public final void onImageLoaded(Object url, Object loaded)
	{
		// The cast expects the loader to deliver a Bitmap; any other object throws
		// ClassCastException.
		Bitmap bitmap = (Bitmap) loaded;
		BitmapDrawable drawable = new BitmapDrawable(adView.getResources(), bitmap);
		adView.findViewById(R.id.container).setBackground(drawable);
	}

	public BitmapLoadCallback(CustomNetwork provider, View adView)
	{
		this.provider = provider;
		this.adView = adView;
	}
}
