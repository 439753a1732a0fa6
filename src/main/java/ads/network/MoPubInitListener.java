/*
 * When the MoPub SDK finishes initializing, forces GDPR to apply and marks the consent manager
 * ready. If no personal info manager exists, it marks the manager not ready and disables MoPub
 * there.
 */
package ads.network;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;

/**
 * Listener for MoPub SDK initialization.
 */
public final class MoPubInitListener implements SdkInitializationListener
{
	public final GdprConsentManager manager;

	@Override
	public final void onInitializationFinished()
	{
		PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
		if (personalInfoManager != null)
		{
			personalInfoManager.forceGdprApplies();
			manager.gdprReady = true;
		}
		else
		{
			manager.gdprReady = false;
			manager.moPubEnabled = false;
		}
	}

	public MoPubInitListener(GdprConsentManager manager)
	{
		this.manager = manager;
	}
}
