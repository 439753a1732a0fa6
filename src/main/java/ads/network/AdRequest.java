/*
 * Holds one ad request: activity, optional container and broadcast, and type code, plus mutable
 * slots for owner tag, loaded provider and broadcast settings.
 */
package ads.network;

import android.view.ViewGroup;

import de.greenrobot.tvguide.model.Broadcast;
import androidx.fragment.app.FragmentActivity;

import de.greenrobot.tvguide.transfer.AppSettings.BroadcastAdTO;

/**
 * Arguments passed to ad networks providers.
 */
public class AdRequest
{
	/**
	 * Types are 1-based: AdProvider indexes its three per-type counters with requestType - 1, so
	 * types run from 1 to 3.
	 */
	public static final int REQUEST_TYPE_INTERSTITIAL = 3;

	public final FragmentActivity activity;
	public final ViewGroup container;
	public final Broadcast broadcast;
	public final int requestType;

	public Object ownerTag;

	public AdProvider loadedAd;

	public BroadcastAdTO broadcastSettings;
	public boolean isInterstitial()
	{
		return requestType == REQUEST_TYPE_INTERSTITIAL;
	}
	// Interstitial
	public AdRequest(FragmentActivity activity)
	{
		this.activity = activity;
		// Interstitials carry no container or broadcast.
		this.container = null;
		this.broadcast = null;
		this.requestType = REQUEST_TYPE_INTERSTITIAL;
	}

	public AdRequest(FragmentActivity activity, ViewGroup container, Broadcast broadcast, int requestType)
	{
		this.activity = activity;
		this.container = container;
		this.broadcast = broadcast;
		this.requestType = requestType;
	}
}
