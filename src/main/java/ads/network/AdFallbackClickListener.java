/*
 * Handles taps on a direct ad by always showing the purchase dialog on the requesting activity's
 * fragment manager, then logging a "clicked" event with the placement through the provider.
 */
package ads.network;

import android.view.View;

import app.pelbelor.PurchaseDialogFragment;

/**
 * Click listener showing the purchase dialog for direct ads.
 */
public final class AdFallbackClickListener implements View.OnClickListener
{
	public final DirectAdProvider provider;
	public final AdRequest request;
	public final String placement;

	@Override
	public final void onClick(View v)
	{
		PurchaseDialogFragment.show(request.activity.getSupportFragmentManager());
		provider.logEvent("clicked", placement);
	}

	public AdFallbackClickListener(DirectAdProvider provider, AdRequest request, String placement)
	{
		this.provider = provider;
		this.request = request;
		this.placement = placement;
	}
}
