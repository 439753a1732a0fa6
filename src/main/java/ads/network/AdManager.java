/*
 * Chooses and shows banner and interstitial ads from ordered provider lists, which are built from
 * the cached app settings or from built-in defaults when the settings give none. A banner goes
 * into the view with id containerAd, and that container's tag holds the AdRequest shown there so
 * later clears can notify its provider. An interstitial must pass a launch limit, install and
 * update cooldowns, a screen-change check and a per-screen random chance. It then goes through the
 * same provider walk as a banner. Provider lists are rebuilt on every settings-changed event,
 * which the constructor subscribes to via EventBus.
 */
package ads.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.activity.raster.RasterActivity;
import de.greenrobot.pgchat.client.ChatActivity;
import de.greenrobot.tvguide.activity.details.tab.YouTubeActivity;
import de.greenrobot.tvguide.activity.gallery.GalleryPhoneActivity;
import de.greenrobot.tvguide.activity.gallery.GalleryTabletActivity;
import de.greenrobot.tvguide.transfer.AppSettings.AdProviderInterstitialSettingTO;
import de.greenrobot.tvguide.transfer.AppSettings.AdProviderSettingTO;
import de.greenrobot.tvguide.transfer.AppSettings.AppSettingsTO;
import de.greenrobot.tvguide.transfer.AppSettings.CustomAdTO;

import app.core.Log;
import app.prefs.AppSettings;
import app.prefs.AppSettingsCache;
import app.util.Analytics;
import app.pelbelor.ToolbarActivity;
import app.image.AdEventLogger;
import app.util.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AdManager implements AdProvider.AdHost
{
	public final App app;
	public final Context appContext;
	public final AppSettingsCache settings;
	public final AppSettings timeSource;
	public final AdEventLogger adTracker;
	public final boolean tabletLayout;

	public final Random random;

	/**
	 * Number of banners placed by addAdToContainer.
	 */
	public int shownCount;
	/**
	 * Size of shownActivities at the last interstitial request; showInterstitial refuses another
	 * until that size changes.
	 */
	public int lastShownSize;
	/**
	 * Incremented only for interstitial requests and compared with the launch limit in
	 * showInterstitial.
	 */
	public int interstitialCount;
	public final List<Class<? extends Activity>> shownActivities = new ArrayList<>();

	public List<AdProvider> bannerProviders;
	public List<AdProvider> interstitialProviders;

	/**
	 * Ad loaded for a request that carried an ownerTag, held until dismissPendingAd hands it over.
	 * Owner and activity are held weakly so they can still be collected meanwhile.
	 */
	public AdProvider pendingAd;
	public WeakReference<?> pendingAdOwnerRef;
	public WeakReference<? extends Activity> pendingActivityRef;

	public void showAdOnUiThread(final AdRequest request, final AdProvider provider)
	{
		// Posting to the request's activity makes the runnable execute on the UI thread.
		request.activity.runOnUiThread(new AdShowRunnable(this, request, provider));
	}

	public void countInterstitial(AdRequest request, AdProvider provider)
	{
		if (request.isInterstitial())
		{
			++interstitialCount;
		}
	}

	/**
	 * @param mainLayout container of the activity
	 */
	public synchronized AdProvider loadAd(FragmentActivity activity, ViewGroup mainLayout)
	{
		// Banner request of type 1 with no broadcast, no preloaded ad and nothing to skip, so a
		// fresh provider walk runs.
		return addAdToContainer(new AdRequest(activity, mainLayout, null, 1), null, null);
	}

	/**
	 * Returns preloadedAd untouched when the container is wrong or the activity is destroyed.
	 * Otherwise it clears the container first and returns the provider now shown there, or null.
	 */
	public synchronized AdProvider addAdToContainer(AdRequest request, AdProvider preloadedAd, AdProvider isReusable)
	{
		ViewGroup adsContainer = request.container;
		// Only the dedicated ad container is accepted; null or any other view is reported as an
		// error instead.
		boolean isContainerAvailable = adsContainer != null && adsContainer.getId() == R.id.containerAd;
		if (!isContainerAvailable)
		{
			Exception ex = new Exception("Unexpected container ad id: " + (adsContainer != null ? (Object) adsContainer.getId() : "!! no ad container"));
			Log.error("Won't add ad", ex);
			Analytics.recordError(ex);
			return preloadedAd;
		}

		boolean canAddAd = !isActivityDestroyed(request.activity);
		if (!canAddAd)
		{
			return preloadedAd;
		}

		AdProvider current = null;
		// Clearing first lets the previous ad's provider get onAdDismissed and leaves the
		// container GONE, so it stays hidden if no provider loads.
		clearAdContainer(adsContainer);
		if (app.shouldShowAds())
		{
			if (preloadedAd != null)
			{
				current = preloadedAd;
				current.loadAd(request);
			}
			else
			{
				current = loadFirstAvailableAd(request, isReusable);
			}
			if (current != null)
			{
				adsContainer.setVisibility(View.VISIBLE);
				shownCount++;
				Object tag = adsContainer.getTag();
				// A foreign tag is about to be overwritten, so it is reported before being
				// replaced.
				if (tag != null && !(tag instanceof AdRequest))
				{
					String message = "Ad container has unexpected tag: " + tag.getClass().getName();
					Log.warn(message);
					Analytics.recordError(new Exception(message));
				}
				request.loadedAd = current;
				// The tag links the container to this request, so findAdRequest and
				// clearAdContainer can reach its provider later.
				adsContainer.setTag(request);
			}
		}
		else
		{
			adsContainer.setVisibility(View.GONE);
		}
		return current;
	}

	/**
	 * True if specified timepoint is within cooldown period and ad should not be loaded.
	 *
	 * @param fromUpdate milestone timepoint, update or install date
	 */
	public boolean isWithinCooldown(boolean fromUpdate)
	{
		// Milestone in epoch milliseconds; a value of zero or less is treated as "no cooldown" and
		// only logged.
		long milestone = fromUpdate ? timeSource.getLastUpdateTime() : timeSource.getInstallTime();
		if (milestone > 0)
		{
			int period;
			if (fromUpdate)
			{
				synchronized (settings)
				{
					settings.ensureLoaded();
					AppSettingsTO settingsTO = settings.settings;
					// Defaults are 1 day after an update and 7 days after install.
					period = settingsTO != null && settingsTO.hasInterstitialDaysActiveAfterUpdate() ? settingsTO.getInterstitialDaysActiveAfterUpdate() : 1;
				}
			}
			else
			{
				synchronized (settings)
				{
					settings.ensureLoaded();
					AppSettingsTO settingsTO = settings.settings;
					period = settingsTO != null && settingsTO.hasInterstitialDaysActiveAfterInstall() ? settingsTO.getInterstitialDaysActiveAfterInstall() : 7;
				}
			}
			long currentTime = System.currentTimeMillis();
			long delta = currentTime - milestone;
			// toDays truncates. For example, 36 hours after install gives 1 day, which is below 7,
			// so the method returns true and tracks "1/7".
			long deltaDays = TimeUnit.MILLISECONDS.toDays(delta);
			if (deltaDays < period)
			{
				Analytics.trackEvent("ads", fromUpdate ? "interstitial-inactive-update" : "interstitial-inactive-install", deltaDays + "/" + period, null);
				return true;
			}
		}
		else
		{
			Log.warn("Invalid time");
		}
		return false;
	}

	public boolean rollChance(int rollWeight)
	{
		// Weight is in thousandths. 1000 or more always passes. Otherwise nextInt(1001) gives 0 to
		// 1000 and passes when at most the weight: 500 passes 501 times in 1001, 0 still passes
		// once in 1001, and a negative weight never passes.
		return rollWeight >= 1000 || random.nextInt(1001) <= rollWeight;
	}

	/**
	 * Checks run in order: launch limit, screen change, install cooldown, update cooldown, then
	 * the per-screen roll. True means a load was requested, not that an ad appeared.
	 */
	public boolean showInterstitial(FragmentActivity activity)
	{
		int interstitialLimit;
		synchronized (settings)
		{
			settings.ensureLoaded();
			AppSettingsTO settingsTO = settings.settings;
			// Defaults to one interstitial when settings give no count.
			interstitialLimit = settingsTO != null && settingsTO.hasInterstitialAppLaunchCount() ? settingsTO.getInterstitialAppLaunchCount() : 1;
		}
		if (interstitialCount >= interstitialLimit)
		{
			return false;
		}

		// No new screen recorded since the last attempt, so the same state never triggers a second
		// interstitial.
		if (lastShownSize == shownActivities.size())
		{
			return false;
		}

		if (isWithinCooldown(false))
		{
			return false;
		}

		if (isWithinCooldown(true))
		{
			return false;
		}

		int configuredChance = getActivityAdLimit(activity);
		if (!rollChance(configuredChance))
		{
			return false;
		}

		loadAdForRequest(new AdRequest(activity), null);
		lastShownSize = shownActivities.size();
		return true;
	}

	/**
	 * Tries to load ads in sequence on ad providers.
	 * @return loaded ad or null if failed
	 */
	public AdProvider loadFirstAvailableAd(AdRequest request, AdProvider isReusable)
	{
		// Without a provider to skip, the full-weight top providers are reshuffled on every walk,
		// which varies which network is tried first.
		List<AdProvider> providers = request.isInterstitial() ? interstitialProviders : bannerProviders;
		boolean mustWait = isReusable != null;
		if (!mustWait)
		{
			shuffleTopProviders(providers);
		}
		boolean networkAvailable = DeviceUtils.isNetworkAvailable(appContext);
		for (int i = 0; i < providers.size(); i++)
		{
			if (mustWait)
			{
				// Skips up to and including isReusable. With [A, B, C] and B given, the first two
				// indexes are skipped and the walk starts at C; if B is not in the list, nothing
				// loads and null is returned.
				mustWait = isReusable != providers.get(i);//skip current ad
				continue;
			}

			AdProvider ad = tryProviders(request, networkAvailable, providers, i, true);//try no-fails
			if (ad == null)
			{
				ad = tryProviders(request, networkAvailable, providers, i, false);//try ads with failures
			}
			// Returns at the first non-skipped index: providers with no failures for this request
			// type are tried first, then from the same start those that have failed.
			return ad;
		}
		return null;
	}

	/**
	 * Tries to initialize ads in specified sublist, either only providers without failures or only providers with failures.
	 * @param i index from which to initialize ads
	 * @param noFailuresFirst true for providers without failures, false for providers with failures
	 * @return null or loaded ad
	 */
	public AdProvider tryProviders(AdRequest request, boolean networkAvailable, List<AdProvider> providers, int i, boolean noFailuresFirst)
	{
		ViewGroup ads = request.container;
		// Each candidate must pass canLoad, have network or support banners, match the failure
		// group, be available (by default consent resolved), and win its weight roll.
		for (int j = i; j < providers.size(); ++j)
		{
			AdProvider adNetwork = providers.get(j);
			try
			{
				//condition if ad can be inited at all
				if (adNetwork.canLoad()
					&& (networkAvailable || adNetwork.supportsBanner())
					//separate failed ads from never failed
					&& adNetwork.hasNoFailuresFor(request) == noFailuresFirst
					//preconditions
					&& adNetwork.isAvailable(appContext)
					//chance based on weight
					&& rollChance(adNetwork.rollWeight))
				{
					// Reusable providers load and end the walk, with interstitials going through
					// showInContainer. Others only get prepare, and the walk continues, so they
					// are never returned.
					if (adNetwork.isReusable())
					{
						if (request.isInterstitial())
						{
							adNetwork.showInContainer(request);
						}
						else
						{
							adNetwork.loadAd(request);
						}
						return adNetwork;
					}
					adNetwork.prepare(appContext);
				}
			}
			catch (Throwable ex)
			{
				// Any throwable counts as a failure for the provider. A banner's container is
				// cleared so no partial view remains, and the loop moves to the next provider.
				Log.error("Could not init " + adNetwork, ex);
				adNetwork.failureCount++;
				Analytics.recordError(ex);
				if (!request.isInterstitial())
				{
					clearAdContainer(ads);
				}
			}
		}
		return null;
	}

	public AdRequest findAdRequest(Activity activity)
	{
		// Recovers the request stored on the container's tag by addAdToContainer; returns null
		// when the view or tag is absent.
		ViewGroup adsContainer = (ViewGroup) activity.findViewById(R.id.containerAd);
		if (adsContainer != null && adsContainer.getTag() instanceof AdRequest)
		{
			return (AdRequest) adsContainer.getTag();
		}
		return null;
	}

	/**
	 * Returns the interstitial weight for the screen type, in rollChance's thousandths. Unlisted
	 * screens and unset values give 0, which still passes once in 1001.
	 */
	public int getActivityAdLimit(FragmentActivity activity)
	{
		int limit = 0;
		if (activity instanceof Dashboard2Activity)
		{
			// After at least three recorded screens the dashboard uses the after-dashboard weight,
			// defaulting to 500.
			if (shownActivities.size() >= 3)
			{
				synchronized (settings)
				{
					settings.ensureLoaded();
					AppSettingsTO settingsTO = settings.settings;
					return settingsTO != null && settingsTO.hasInterstitialAfterDashboardOpened() ? settingsTO.getInterstitialAfterDashboardOpened() : 500;
				}
			}
			synchronized (settings)
			{
				settings.ensureLoaded();
				AppSettingsTO settingsTO = settings.settings;
				if (settingsTO != null && settingsTO.hasDashboardPercent())
				{
					limit = settingsTO.getDashboardPercent();
				}
			}
			return limit;
		}
		else if (activity instanceof GalleryPhoneActivity || activity instanceof GalleryTabletActivity)
		{
			synchronized (settings)
			{
				settings.ensureLoaded();
				AppSettingsTO settingsTO = settings.settings;
				if (settingsTO != null && settingsTO.hasGalleryDetailsPercent())
				{
					limit = settingsTO.getGalleryDetailsPercent();
				}
			}
			return limit;
		}
		else if (activity instanceof RasterActivity)
		{
			synchronized (settings)
			{
				settings.ensureLoaded();
				AppSettingsTO settingsTO = settings.settings;
				if (settingsTO != null && settingsTO.hasRasterSpeechBubblePercent())
				{
					limit = settingsTO.getRasterSpeechBubblePercent();
				}
			}
			return limit;
		}
		else if (activity instanceof BroadcastDetailsActivity)
		{
			return settings.getBroadcastDetailsPercent();
		}
		else if (activity instanceof ChatActivity)
		{
			return settings.getChatPercent();
		}
		else if (activity instanceof YouTubeActivity)
		{
			return settings.getYoutubeDetailsPercent();
		}
		return 0;
	}

	public AdManager(App application,
					 Context context,
					 AppSettingsCache settings,
					 AppSettings timeSource
	)
	{
		this.app = application;
		// Keeps the application context so the long-lived manager holds no activity.
		appContext = context.getApplicationContext();
		this.settings = settings;
		this.timeSource = timeSource;
		adTracker = new AdEventLogger("booyah");
		tabletLayout = DeviceUtils.isTablet(context);
		random = new Random();
		// Registration lets onEvent rebuild the provider lists whenever settings change.
		EventBus.getDefault().register(this);

		reloadProviders();
		shuffleTopProviders(bannerProviders);
		shuffleTopProviders(interstitialProviders);
	}

	/**
	 * Defaults: SAS, AdMob, Facebook and direct at 1000, so they always pass the roll, and MoPub
	 * at 400. AdMob and Facebook form the run that shuffleTopProviders may swap.
	 */
	public void initDefaultBannerProviders()
	{
		List<AdProvider> adRequestList = new ArrayList<>();

		AdProvider sas = new SasAdapter(this);
		sas.rollWeight = 1000;
		adRequestList.add(sas);

		AdProvider admob = new AdMobNetwork(this);
		admob.rollWeight = 1000;
		adRequestList.add(admob);

		AdProvider fb = new FacebookNetwork(this);
		fb.rollWeight = 1000;
		adRequestList.add(fb);

		AdProvider mopub = new MoPubAdProvider(this);
		mopub.rollWeight = 400;
		adRequestList.add(mopub);

		AdProvider direct = new DirectAdProvider(this);
		direct.rollWeight = 1000;
		adRequestList.add(direct);
		bannerProviders = adRequestList;
	}

	/**
	 * Interstitial defaults are the first three banner defaults, without MoPub or direct.
	 */
	public void initDefaultInterstitialProviders()
	{
		List<AdProvider> adRequestList = new ArrayList<>();

		AdProvider sas = new SasAdapter(this);
		sas.rollWeight = 1000;
		adRequestList.add(sas);

		AdProvider admob = new AdMobNetwork(this);
		admob.rollWeight = 1000;
		adRequestList.add(admob);

		AdProvider fb = new FacebookNetwork(this);
		fb.rollWeight = 1000;
		adRequestList.add(fb);

		interstitialProviders = adRequestList;
	}

	/**
	 * Each list is read under the settings lock and falls back to defaults when missing or empty.
	 * Fresh provider instances mean failure and no-fill counters restart at zero after every
	 * reload.
	 */
	public synchronized void reloadProviders()
	{
		List<AdProviderSettingTO> bannerSettings;
		List<AdProviderInterstitialSettingTO> interstitialSettings;
		synchronized (settings)
		{
			settings.ensureLoaded();
			AppSettingsTO settingsTO = settings.settings;
			bannerSettings = settingsTO != null ? settingsTO.getAdProviderSettings() : null;
		}
		if (bannerSettings == null || bannerSettings.isEmpty())
		{
			initDefaultBannerProviders();
		}
		else
		{
			initBannerProviders(bannerSettings);
		}

		synchronized (settings)
		{
			settings.ensureLoaded();
			AppSettingsTO settingsTO = settings.settings;
			interstitialSettings = settingsTO != null ? settingsTO.getAdProviderInterstitialSettings() : null;
		}
		if (interstitialSettings == null || interstitialSettings.isEmpty())
		{
			initDefaultInterstitialProviders();
		}
		else
		{
			initInterstitialProviders(interstitialSettings);
		}
	}

	public void initInterstitialProviders(List<AdProviderInterstitialSettingTO> settingsTOS)
	{
		List<AdProvider> adRequestList = new ArrayList<>();
		for (AdProviderInterstitialSettingTO to : settingsTOS)
		{
			AdProvider request = null;
			to.getType();
			// provider type ordinal
			switch (to.getType().ordinal())
			{
				// Ordinals 2 to 5 build AdMob, SAS, Facebook and video providers; any other type
				// leaves request null and is dropped.
				case 2:
				{
					request = new AdMobNetwork(this);
				}
				break;
				case 3:
				{
					request = new SasAdapter(this);
				}
				break;
				case 4:
				{
					request = new FacebookNetwork(this);
				}
				break;
				case 5:
				{
					request = new VideoAdProvider(this);
				}
				break;
			}
			// Providers refusing via canLoad are not kept. An unset weight defaults to 500,
			// passing the roll 501 times in 1001.
			if (request != null && request.canLoad())
			{
				request.rollWeight = to.hasWeight() ? to.getWeight() : DEFAULT_WEIGHT_PERCENTAGE;
				adRequestList.add(request);
			}
		}
		interstitialProviders = adRequestList;
	}

	@Subscribe
	public void onEvent(AppSettingsCache.SettingsChangedEvent event)
	{
		reloadProviders();
	}

	public void initBannerProviders(List<AdProviderSettingTO> settingsTOS)
	{
		List<AdProvider> adRequestList = new ArrayList<>();
		for (AdProviderSettingTO to : settingsTOS)
		{
			AdProvider request = null;
			// provider type ordinal
			switch (to.getType().ordinal())
			{
				// A custom provider is built only when at least one custom ad is configured; an
				// empty list is tracked and skipped.
				case 1:
				{
					List<CustomAdTO> ads = to.getCustomAds();
					if (ads.isEmpty())
					{
						Analytics.trackEvent("ads", "no-custom-ads", null, null);
						Log.warn("No custom ads");
					}
					else
					{
						request = new CustomNetwork(this, ads);
					}
				}
				break;
				case 2:
				{
					request = new AdMobNetwork(this);
				}
				break;
				case 3:
				{
					request = new SasAdapter(this);
				}
				break;
				case 4:
				{
					request = new FacebookNetwork(this);
				}
				break;
				case 5:
				{
					request = new VideoAdProvider(this);
				}
				break;
				case 6:
				{
					request = new DirectAdProvider(this);
				}
				break;
				case 7:
				{
					request = new MoPubAdProvider(this);
				}
				break;
			}
			if (request != null && request.canLoad())
			{
				// Only banner providers receive a cooldown window from settings; interstitial
				// providers keep 0, which canLoad treats as no limit.
				request.cooldownWindow = to.getCooldownWindow();
				request.rollWeight = to.hasWeight() ? to.getWeight() : DEFAULT_WEIGHT_PERCENTAGE;
				adRequestList.add(request);
			}
		}
		bannerProviders = adRequestList;
	}

	private static final int DEFAULT_WEIGHT_PERCENTAGE = 500;

	/**
	 * Only ToolbarActivity subclasses are checked; any other activity counts as alive.
	 */
	public boolean isActivityDestroyed(FragmentActivity activity)
	{
		boolean destroyed = false;

		if (activity instanceof ToolbarActivity && ((ToolbarActivity) activity).isDestroyed())
		{
			destroyed = true;
		}

		// Cannot add to a destroyed activity.
		if (destroyed)
		{
			Log.info("Activity already destroyed, won't add ad");
			Analytics.trackEvent("ads", "activity-already-destroyed", activity.getClass().getSimpleName(), null);
		}
		return destroyed;
	}

	public void clearAdContainer(ViewGroup container)
	{
		// The provider hears onAdDismissed before the tag is dropped. The container ends empty and
		// GONE whether or not a request was attached.
		if (container.getTag() instanceof AdRequest)
		{
			AdRequest request = (AdRequest) container.getTag();
			request.loadedAd.onAdDismissed(request);
			container.setTag(null);
		}
		container.removeAllViews();
		container.setVisibility(View.GONE);
	}

	public void removeAdFromActivity(FragmentActivity activity)
	{
		ViewGroup adsContainer = (ViewGroup) activity.findViewById(R.id.containerAd);
		if (adsContainer != null)
		{
			clearAdContainer(adsContainer);
		}
	}

	/**
	 * Hands the pending ad to its owner via onAdLoaded only if the owner is alive and the activity
	 * was collected or is the current one. Otherwise the state is kept for a later call.
	 */
	public void dismissPendingAd(FragmentActivity currentActivity)
	{
		if (pendingAdOwnerRef != null && pendingAd != null)
		{
			Object owner = pendingAdOwnerRef.get();
			Activity ownerActivity = pendingActivityRef != null ? pendingActivityRef.get() : null;
			if (owner != null && (ownerActivity == null || ownerActivity == currentActivity))
			{
				pendingAd.onAdLoaded(owner);
				pendingAdOwnerRef = null;
				pendingActivityRef = null;
				pendingAd = null;
			}
		}
	}

	/**
	 * Any pending ad is delivered first, so a new request can take the pending slot. Unlike
	 * addAdToContainer, this touches no container; provider is the one the walk skips past.
	 */
	public void loadAdForRequest(AdRequest request, AdProvider provider)
	{
		dismissPendingAd(request.activity);

		boolean canAddAd = !isActivityDestroyed(request.activity);
		if (!canAddAd)
		{
			return;
		}

		if (app.shouldShowAds())
		{
			AdProvider current = loadFirstAvailableAd(request, provider);
			if (current != null)
			{
				request.loadedAd = current;
				// Only requests with an owner tag are remembered for later delivery.
				if (request.ownerTag != null)
				{
					pendingAdOwnerRef = new WeakReference<>(request.ownerTag);
					pendingActivityRef = new WeakReference<>(request.activity);
					pendingAd = current;
				}
			}
		}
	}

	/**
	 * Shuffles the first consecutive run of AdMob, Facebook and video providers that have full weight.
	 */
	public void shuffleTopProviders(List<AdProvider> list)
	{
		// For [SAS, AdMob(1000), Facebook(1000), MoPub] from is 1 and to is 2, so those two may
		// swap in place. A matching provider after a gap is ignored, and a single match (from
		// equals to) leaves the list as is.
		int from = -1;
		int to = -1;
		for (int i = 0; i < list.size(); i++)
		{
			AdProvider ad = list.get(i);
			boolean top = ad instanceof AdMobNetwork || ad instanceof FacebookNetwork || ad instanceof VideoAdProvider;
			if (top && ad.rollWeight == 1000)
			{
				if (from == -1)
				{
					from = to = i;
				}
				else if (to == i - 1)
				{
					to = i;
				}
			}
		}
		if (from < to)
		{
			Collections.shuffle(list.subList(from, to + 1));
		}
	}

	// The names the screens and providers call, on the methods above.

	/** A provider's ad failed to load (VideoAdProvider's interstitial): the next provider is tried. */
	public void onProviderFailed(AdRequest request, AdProvider provider)
	{
		request.activity.runOnUiThread(new AdShowRunnable(this, request, provider));
	}

	/** A screen was resumed: an interstitial may follow (the per-activity limits of showInterstitial). */
	public boolean register(FragmentActivity activity)
	{
		// Same checks as attach; both names lead to showInterstitial.
		return showInterstitial(activity);
	}

	public boolean attach(FragmentActivity activity)
	{
		return showInterstitial(activity);
	}

	/** The banner of a screen, in its ad container. */
	public AdProvider showAd(FragmentActivity activity, ViewGroup container)
	{
		// showAd, attachAd and showBanner all run the same synchronized banner load.
		return loadAd(activity, container);
	}

	public AdProvider attachAd(FragmentActivity activity, ViewGroup container)
	{
		return loadAd(activity, container);
	}

	public AdProvider showBanner(FragmentActivity activity, ViewGroup container)
	{
		return loadAd(activity, container);
	}

	/** The banner of the screen again, e.g. after the user became premium (then the container is hidden). */
	public void show(Context context)
	{
		// Only a FragmentActivity with a containerAd view gets a banner; other contexts are
		// ignored.
		if (context instanceof FragmentActivity)
		{
			FragmentActivity activity = (FragmentActivity) context;
			ViewGroup container = (ViewGroup) activity.findViewById(R.id.containerAd);
			if (container != null)
			{
				loadAd(activity, container);
			}
		}
	}
}
