/*
 * Handles taps on a custom ad. If the ad's target link is non-null, non-blank and not the one
 * fixed excluded link, it opens the link in a viewing activity. Otherwise it shows the purchase
 * dialog on the requesting activity. Either way it then logs a "clicked" event with the placement
 * through the provider.
 */
package ads.network;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.pelbelor.PurchaseDialogFragment;

/**
 * Click listener handling custom ads.
 */
public final class AdClickListener implements View.OnClickListener
{
	public final CustomNetwork provider;
	public final CustomNetwork.CustomAdConfig ad;
	public final AdRequest request;
	public final String placement;

	@Override
	public final void onClick(View v)
	{
		String link = ad.targetUrl;
		// opens the ad's link, otherwise the purchase dialog
		if (link != null && !link.trim().isEmpty()
				&& !"https://business.facebook.com/ExamplePage/photos/a.100000000000001.10000.100000000000002/100000000000003/?type=3&theater"
				.equals(ad.targetUrl))
		{
			Uri uri = Uri.parse(ad.targetUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets startActivity succeed even when the view's context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			v.getContext().startActivity(intent);
		}
		else
		{
			PurchaseDialogFragment.show(request.activity.getSupportFragmentManager());
		}
		provider.logEvent("clicked", placement);
	}

	public AdClickListener(CustomNetwork provider, CustomNetwork.CustomAdConfig ad, AdRequest request, String placement)
	{
		this.provider = provider;
		this.ad = ad;
		this.request = request;
		this.placement = placement;
	}
}
