package de.greenrobot.tvguide.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smartadserver.android.library.R$id;

import de.greenrobot.tvguide.R;

import app.settings.about.AboutPagerAdapter;

/**
 * About screen with one tab per pager page. Page titles appear on the tabs when showTabTitles is
 * set, and in the action bar otherwise.
 */
public class AboutMobileActivity extends AboutActivity {
    public ViewPager pager;
    public boolean showTabTitles;
    public TabLayout.d_2 tabListener = new TabLayout.d_2() {
        @Override
        public void a(TabLayout.g_2 tab) {
        }

        @Override
        public void b(TabLayout.g_2 tab) {
        }

        @Override
        public void c(TabLayout.g_2 tab) {
            // Moves the pager to the tab's position. When tabs show icons only, the action bar
            // title takes the page title instead.
            final int position = tab.d;
            pager.setCurrentItem(position);
            if (!showTabTitles) {
                d.b.c.a actionBar = C();
                if (actionBar != null) {
                    actionBar.s(pagerAdapter.f(position));
                }
            }
        }
    };
    public AboutPagerAdapter pagerAdapter;

    @Override
    public void updateActionBar() {
        super.updateActionBar();
        if (showTabTitles) {
            d.b.c.a actionBar = C();
            if (actionBar != null) {
                actionBar.q(false);
            }
        }
    }

    @Override
    public void showSecondPage() {
        pager.setCurrentItem(1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        showTabTitles = R$id.M(this);
        updateActionBar();

        pagerAdapter = new AboutPagerAdapter(this, x());
        pager = (ViewPager) findViewById(R.id.pagerAbout);
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.pgToolbarTabLayout);
        // Keeps both directions in sync: page swipes update the tab strip, and tab selection moves
        // the pager through tabListener.
        pager.b(new TabLayout.h_2(tabLayout));
        tabLayout.setOnTabSelectedListener(tabListener);

        for (int i = 0; i < pagerAdapter.d(); i++) {
            // Tabs beyond the end of tabIcons get icon id 0.
            int icon = i < AboutPagerAdapter.tabIcons.length ? AboutPagerAdapter.tabIcons[i] : 0;
            TabLayout.g_2 tab = tabLayout.h();
            HorizontalScrollView tabParent = tab.f_3;
            if (tabParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.a(d.b.d.a.a.b(tabParent.getContext(), icon));
            if (showTabTitles) {
                tab.b(pagerAdapter.f(i));
            }
            tabLayout.a(tab, tabLayout.n.isEmpty());
        }

        final Intent intent = getIntent();
        // The extra is removed and the intent stored again, so a later getIntent on this activity
        // does not jump to the section a second time.
        Section showSection = (Section) intent.getSerializableExtra("show-section");
        if (showSection != null) {
            intent.removeExtra("show-section");
            setIntent(intent);
            // Ordinals 0 to 3 select pages 0 to 3, and only section 0 also calls onShowSection on
            // the first page. Any other ordinal leaves the pager where it is.
            switch (showSection.ordinal()) {
                case 0:
                    pager.setCurrentItem(0);
                    pagerAdapter.firstPage.onShowSection();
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
