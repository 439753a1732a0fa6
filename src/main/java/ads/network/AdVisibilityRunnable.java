/*
 * Makes the SAS banner listener's banner visible unless the slot's activity is destroyed; any
 * exception is logged as a warning.
 */
package ads.network;

import android.view.View;

import app.core.Log;

public final class AdVisibilityRunnable implements Runnable
{
	public final SasAdapter.SasBannerListener holder;

	@Override
	public final void run()
	{
		try
		{
			AdProvider.AdHost host = holder.adapter.host;
			if (!((AdManager) host).isActivityDestroyed(holder.slot.activity))
			{
				holder.banner.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception ex)
		{
			Log.warnException("Could not prepare ad", ex);
		}
	}

	public AdVisibilityRunnable(SasAdapter.SasBannerListener holder)
	{
		this.holder = holder;
	}
}
