/*
 * Phone and tablet layout of the about screen: a ViewPager of about pages driven by a TabLayout,
 * with tab titles shown only on tablets. onCreate decides the title mode, builds tabs with icons
 * from AboutPagerAdapter, links pager and tabs in both directions, and then honours an optional
 * "show-section" Section extra to open a page. On phones the selected page's title is shown as the
 * action bar subtitle instead of on the tab.
 */
package de.greenrobot.tvguide.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.tvguide.R;

import app.settings.about.AboutPagerAdapter;
import app.util.DeviceUtils;

public class AboutMobileActivity extends AboutActivity {
    public ViewPager pager;
    /**
     * True on tablets; read by updateActionBar and the tab listener, so it must be set before
     * updateActionBar runs.
     */
    public boolean showTabTitles;
    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final int position = tab.getPosition();
            pager.setCurrentItem(position);
            // Without tab texts the action bar subtitle is the only place the page title appears.
            if (!showTabTitles) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setSubtitle(pagerAdapter.getPageTitle(position));
                }
            }
        }
    };
    public AboutPagerAdapter pagerAdapter;

    @Override
    public void updateActionBar() {
        super.updateActionBar();
        // On tablets the tabs carry the page titles, so the activity title is hidden.
        if (showTabTitles) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * Page index 1 is the second tab added in onCreate.
     */
    @Override
    public void showSecondPage() {
        pager.setCurrentItem(1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        showTabTitles = DeviceUtils.isTablet(this);
        // Called after showTabTitles is assigned, since updateActionBar reads it.
        updateActionBar();

        pagerAdapter = new AboutPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pagerAbout);
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.pgToolbarTabLayout);
        // Swipes on the pager move the tab selection, and the tab listener moves the pager,
        // keeping both in sync.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(tabListener);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Pages beyond the length of tabIcons get icon 0.
            int icon = i < AboutPagerAdapter.tabIcons.length ? AboutPagerAdapter.tabIcons[i] : 0;
            TabLayout.Tab tab = tabLayout.newTab();
            // The drawable is loaded with the tab parent's context, so a tab without a parent
            // aborts with an exception before that lookup.
            HorizontalScrollView tabParent = tab.parent;
            if (tabParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.setIcon(AppCompatResources.getDrawable(tabParent.getContext(), icon));
            if (showTabTitles) {
                tab.setText(pagerAdapter.getPageTitle(i));
            }
            // Only the first tab added is selected, which triggers the listener for page 0.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }

        final Intent intent = getIntent();
        Section showSection = (Section) intent.getSerializableExtra("show-section");
        if (showSection != null) {
            // The extra is removed and the intent stored again, so later getIntent() reads no
            // longer carry the section request.
            intent.removeExtra("show-section");
            setIntent(intent);
            // Ordinals 0 to 3 select pages 0 to 3, and only section 0 also calls expandTerms on
            // the first page. Any other ordinal leaves the pager where it is.
            switch (showSection.ordinal()) {
                case 0:
                    pager.setCurrentItem(0);
                    pagerAdapter.infoFragment.expandTerms();
                    break;
                case 1:
                    pager.setCurrentItem(1);
                    break;
                case 2:
                    pager.setCurrentItem(2);
                    break;
                case 3:
                    pager.setCurrentItem(3);
                    break;
            }
        }
    }
}
