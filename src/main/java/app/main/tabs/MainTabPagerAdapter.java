/*
 * Supplies the fragments and titles for a tab pager. The constructor sets the second title from
 * the event's source name, getCount limits the pager to one page, getItem builds a new fragment
 * for position 0 or 1, and instantiateItem records each fragment's tag by position in
 * fragmentTags, which has one slot per title.
 */
package app.main.tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static, so every constructor call overwrites index 1 for all adapters, while index 0 stays
     * fixed.
     */
    public static final String[] tabTitles = new String[] {"Sendungen", "News"};
    public final FragmentManager fragmentManager;
    public final String[] fragmentTags;

    public MainTabPagerAdapter(FragmentManager fm, SpecialEvent event) {
        super(fm);
        fragmentTags = new String[tabTitles.length];
        fragmentManager = fm;
        // The second tab is titled after the event's source
        tabTitles[1] = event.getSourceName();
    }

    @Override
    public int getCount() {
        // Only the broadcasts tab is shown
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the title array get an empty title; for example, position 2 yields "".
        return position < tabTitles.length ? tabTitles[position] : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class either reuses a fragment it already added for this position or adds the
        // one returned by getItem, so the stored tag names whichever fragment is live.
        Fragment result = (Fragment) super.instantiateItem(container, position);
        fragmentTags[position] = result.getTag();
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    public synchronized Fragment getItem(int position) {
        switch (position) {
            case 0:
                SpecialBroadcastsFragment fragment = new SpecialBroadcastsFragment();
                return fragment;
            case 1:
                SpecialNewsFragment fragment2 = new SpecialNewsFragment();
                return fragment2;
        }
        return null;
    }


}
