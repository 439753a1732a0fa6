package ads.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.Analytics;

/**
 * Base class for ad providers.
 */
public abstract class AdProvider
{
	public final AdHost host;
	public final String providerName;

	public int cooldownWindow;
	public int rollWeight;
	public int retryLimit;

	public int failureCount;
	public int noFillCount;
	/**
	 * Indexed by the mapped request type, so that mapping must give 0 to 2.
	 */
	public int[] failuresByType = new int[3];
	public int[] noFillsByType = new int[3];

	public AdProvider(AdHost host, String providerName)
	{
		this.host = host;
		this.providerName = providerName;
	}

	public abstract void loadAd(AdRequest adRequest);

	public void showInContainer(AdRequest adRequest)
	{
		// Providers used for reusable interstitials must override this, or selection throws and
		// counts a failure.
		throw new UnsupportedOperationException();
	}

	public void onAdLoaded(Object adRequest)
	{
	}

	public void prepare(Context context)
	{

	}

	/**
	 * If false, prepare is called instead of loading the ad.
	 */
	public boolean isReusable()
	{
		return true;
	}

	public void onAdShown(AdRequest adRequest)
	{

	}

	public void onAdHidden(AdRequest adRequest)
	{

	}

	/**
	 * called when the ad is removed from its container
	 *
	 * @param adRequest
	 */
	public void onAdDismissed(AdRequest adRequest)
	{

	}

	public boolean isAvailable(Context context)
	{
		return ConsentManager.isConsentResolved(context);
	}

	public boolean canLoad()
	{
		// More than three failures or more than three no-fills disable the provider for good.
		if (failureCount > 3 || noFillCount > 3)
		{
			return false;
		}
		// a cooldownWindow of 0 means no limit
		if (cooldownWindow != 0 )
		{
			// With a retry limit of 5, a window of 3 and 1 failure, 4 are left and loading stops;
			// it resumes after 3 failures.
			int leftCount = retryLimit - failureCount;
			return leftCount < cooldownWindow;
		}
		return true;
	}
	/**
	 * Return true if neither failed nor no-fill attempt has occured yet.
	 */
	public boolean hasNoFailuresFor(AdRequest adRequest)
	{
		int ordinal = adRequest.requestType - 1;
		return failuresByType[ordinal] == 0 && noFillsByType[ordinal] == 0;
	}

	public void recordFailure(AdRequest adRequest, boolean noFill, String reason)
	{
		if (noFill)
		{
			noFillCount++;
			noFillsByType[adRequest.requestType - 1]++;
		}
		else
		{
			failureCount++;
			failuresByType[adRequest.requestType - 1]++;
		}
		String message = noFill ? "nofill" : "failed";
		if (reason != null)
		{
			// The reason is appended with no separator, as in nofilltimeout.
			message = message + reason;
		}
		logStatus(message);
		AdManager manager = (AdManager) host;
		// Each failure triggers the next attempt through AdShowRunnable on the UI thread; the host
		// must be the AdManager.
		adRequest.activity.runOnUiThread(new AdShowRunnable(manager, adRequest, this));
	}

	public void logStatus(String message)
	{
		Analytics.trackEvent("ads", message, providerName, null);
	}

	public void logEvent(String name, String value)
	{
		Analytics.trackEvent("ads", name, value, null);
	}

	public boolean supportsBanner()
	{
		// AdMob is the only provider marked as unable to serve banners.
		return !(this instanceof AdMobNetwork);
	}

	public interface AdHost
	{
	}

	/**
	 * Finds the first direct child view assignable to specified class.
	 *
	 * @param root         - container
	 * @param childElement class of instance to search for
	 * @param <T>          return type
	 * @return null or first view
	 */
	public static <T> T findChildOfType(ViewGroup root, Class<T> childElement)
	{
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			View child = root.getChildAt(i);
			// Only direct children are checked; nested views are not searched.
			if (childElement.isAssignableFrom(child.getClass()))
			{
				//noinspection unchecked
				return (T) child;
			}
		}
		return null;
	}
}
