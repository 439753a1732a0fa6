/*
 * Hosts a banner-format ad inside an AdView container and relays lifecycle events to one optional
 * BannerListener. The ad's child view is added and removed through postToView. The constructor
 * sets up an event forwarder and a playback-state forwarder before any ad is attached. When the
 * view becomes visible it schedules a refresh, and destroy reports the banner as closed once the
 * base teardown has run.
 */
package ad.video.view;

import android.content.Context;
import android.view.View;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASFormatType;

public class BannerView extends AdView
{
	public interface BannerListener
	{
		void onAdClicked(BannerView bannerView);

		void onAdCollapsed(BannerView bannerView);

		void onAdExpanded(BannerView bannerView);

		void onAdLoaded(BannerView bannerView, SASAdElement sasAdElement);

		void onAdLoadFailed(BannerView bannerView, Exception exception);

		void onAdClosed(BannerView bannerView);

		void onAdResized(BannerView bannerView);

		void onVisibilityChanged(BannerView bannerView, int i);
	}

	public BannerListener listener;

	public BannerView(final Context context)
	{
		super(context);
		// Created after super(context) because the forwarder is built around this fully
		// constructed view.
		eventForwarder = new AdEventForwarder(this);
		registerPlaybackForwarder(new PlaybackStateForwarder(this));
	}

	@Override
	public SASFormatType getExpectedFormatType()
	{
		return SASFormatType.BANNER;
	}

	@Override
	public void detachAdView(final View view)
	{
		if (view != null)
		{
			postToView(new Runnable()
			{
				@Override

				public void run()
				{
					// Skips the removal when the view is no longer a child, so a second detach of
					// the same view does nothing.
					if (indexOfChild(view) > -1)
					{
						removeView(view);
					}
				}
			}, false);
		}
	}

	@Override
	public void attachAdView(final View view)
	{
		if (view != null)
		{
			postToView(new Runnable()
			{
				@Override
				public void run()
				{
					addView(view);
				}
			}, false);
		}
	}

	@Override
	public synchronized void destroy()
	{
		super.destroy();

		if (this.listener != null)
		{
			this.listener.onAdClosed(this);
		}
	}

	@Override
	public synchronized void onVisibilityChanged(int visibility)
	{
		if (this.listener != null)
		{
			this.listener.onVisibilityChanged(this, visibility);
		}

		// Only VISIBLE schedules a refresh; any other visibility value reaches just the listener.
		if (visibility == VISIBLE)
		{
			scheduleRefresh();
		}
	}

	public BannerListener getBannerListener()
	{
		return this.listener;
	}

	/**
	 * Synchronized like destroy and onVisibilityChanged, so swapping the listener cannot
	 * interleave with those callbacks on this instance, though getBannerListener reads it without
	 * the lock.
	 */
	public synchronized void setBannerListener(BannerListener listener)
	{
		this.listener = listener;
	}

	public void setRefreshInterval(int duration)
	{
		setRefreshIntervalImpl(duration);
	}

	@Override
	public void setParallaxOffset(int parallaxOffset)
	{
		super.setParallaxOffset(parallaxOffset);
	}

	@Override
	public void setParallaxMarginTop(int parallaxMarginTop)
	{
		super.setParallaxMarginTop(parallaxMarginTop);
	}

	@Override
	public void setParallaxMarginBottom(int parallaxMarginBottom)
	{
		super.setParallaxMarginBottom(parallaxMarginBottom);
	}
}
