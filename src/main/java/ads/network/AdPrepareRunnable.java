/*
 * Unless the SAS slot's activity is destroyed, reads a flag of the listener's interstitial object
 * under its lock and, only when false, calls T(true) on its d field. Any exception is logged as a
 * warning.
 */
package ads.network;

import app.core.Log;

public final class AdPrepareRunnable implements Runnable
{
	public final SasAdapter.SasInterstitialListener holder;

	@Override
	public final void run()
	{
		try
		{
			AdProvider.AdHost host = holder.adapter.host;
			if (!((AdManager) host).isActivityDestroyed(holder.slot.activity))
			{
				f.h.a.a.i.u interstitialManager = holder.interstitial;
				boolean showing;
				synchronized (interstitialManager)
				{
					showing = interstitialManager.f_3;
				}
				if (!showing)
				{
					interstitialManager.d.T(true);
				}
			}
		}
		catch (Exception ex)
		{
			Log.warnException("Could not prepare ad", ex);
		}
	}

	public AdPrepareRunnable(SasAdapter.SasInterstitialListener holder)
	{
		this.holder = holder;
	}
}
