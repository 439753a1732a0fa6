/*
 * Hosts a special-event screen: a view pager whose pages come from MainTabPagerAdapter fed by the
 * SpecialEvent repository, linked to a tab layout that is hidden once set up. Selecting a tab
 * moves the pager and, through showTabAd, puts an ad into that tab's fragment, remembering the
 * position in currentPosition so the same tab does not reload its ad. onResume forces the ad again
 * for the selected tab and, in a two-pane layout with nothing selected, opens the event's current
 * broadcast.
 */
package de.greenrobot.tvguide.activity.specialevent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import app.pelbelor.BroadcastListActivityBase;
import app.main.tabs.MainTabPagerAdapter;
import app.main.tabs.SpecialBroadcast;
import app.main.tabs.SpecialBroadcastsFragment;
import app.main.tabs.SpecialEvent;
import app.main.tabs.SpecialNewsFragment;

public class SpecialEventActivity extends BroadcastListActivityBase {

	public MainTabPagerAdapter pagerAdapter;
	public ViewPager pager;
	public TabLayout tabLayout;
	public SpecialEvent eventRepository;

	@Override
	public void setupContent() {
		setContentView(R.layout.activity_special_event);
	}

	/**
	 * Last tab position an ad was shown for; -1 means none yet, so the first call for any real
	 * position always goes through.
	 */
	public int currentPosition = -1;

	/**
	 * Example: selecting tab 1 twice shows its ad once, while onResume passes forceReload = true
	 * to show it again for the same tab.
	 */
	public final void showTabAd(int position, boolean forceReload) {
		if (forceReload || position != this.currentPosition) {
			// look up the tab's fragment by the tag the adapter stored for it
			MainTabPagerAdapter adapter = this.pagerAdapter;
			String tag = adapter.fragmentTags[position];
			Fragment fragment;
			// A null tag means the adapter has not created that page's fragment yet, so there is
			// no view to hold an ad.
			if (tag != null) {
				// Queued transactions are flushed first so a fragment that was just added can be
				// found by its tag.
				adapter.fragmentManager.executePendingTransactions();
				fragment = adapter.fragmentManager.findFragmentByTag(tag);
			} else {
				fragment = null;
			}
			if (fragment instanceof SpecialBroadcastsFragment) {
				SpecialBroadcastsFragment f = (SpecialBroadcastsFragment) fragment;
				View view = f.getView();
				if (view != null) {
					ViewGroup container = (ViewGroup) view.findViewById(R.id.containerAd);
					App.getInstance().getAdMediator().showAd(f.getActivity(), container);
				}
			}
			else if (fragment instanceof SpecialNewsFragment) {
				SpecialNewsFragment f = (SpecialNewsFragment) fragment;
				View view = f.getView();
				if (view != null) {
					ViewGroup container = (ViewGroup) view.findViewById(R.id.containerAd);
					App.getInstance().getAdMediator().showAd(f.getActivity(), container);
				}
			}
			// Recorded even when no fragment or view was found, so a later non-forced call for
			// this position is skipped.
			this.currentPosition = position;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.eventRepository = SpecialEvent.get(this);
		this.setTitle("EM 2016");
		this.pager = findViewById(R.id.pagerSpecialEvent);
		this.pagerAdapter = new MainTabPagerAdapter(
				this.getSupportFragmentManager(),
				this.eventRepository
		);
		this.pager.setAdapter(this.pagerAdapter);
		this.tabLayout = findViewById(R.id.pgToolbarTabLayout);
		this.tabLayout.setupWithViewPager(this.pager);
		this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int pos = tab.getPosition();
				pager.setCurrentItem(pos);
				showTabAd(pos, false);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// NOP
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// NOP
			}
		});
		this.tabLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// In a two-pane layout with no broadcast selected yet (id 0), the repository's current
		// broadcast, if any, is selected through onProgress.
		if (this.hasDetailsPane && this.selectedBroadcastId == 0l) {
			SpecialBroadcast broadcast = this.eventRepository.getCurrentBroadcast();
			if (broadcast != null) {
				this.onProgress(broadcast.id);
			}
		}
		int tabPosition = this.tabLayout.getSelectedTabPosition();
		// getSelectedTabPosition returns -1 when no tab is selected; store registration and the
		// forced ad happen only when one is.
		if (tabPosition != -1) {
			this.getStore().register(this);
			this.showTabAd(tabPosition, true);
		}
	}

	@Override
	public void onDetailsChanged() {

	}
}
