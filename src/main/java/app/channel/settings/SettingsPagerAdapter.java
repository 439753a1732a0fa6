package app.channel.settings;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsAddRemoveFragment;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsOrderFragment;

/**
 * A pager adapter that returns a fragment corresponding to one of the tabs.
 */
public class SettingsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve tab title strings.
     */
    public final Context context;

    public SettingsPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Titles must match the pages: 0 is order, 1 is add/remove, and anything else gives null.
        switch (position) {
            case 0:
                return context.getString(R.string.channelSettings_tabTitle_order);
            case 1:
                return context.getString(R.string.channelSettings_tabTitle_addRemove);
        }
        return null;
    }

    @Override
    public Fragment getItem(final int position) {
        // Instantiate the fragment for the given page.
        switch (position) {
            // Positions must stay in step with the titles and the page count of 2.
            case 0:
                return new ChannelSettingsOrderFragment();
            case 1:
                return new ChannelSettingsAddRemoveFragment();
        }
        return null;
    }

    @Override
    public int getItemPosition(final Object object) {
        // Callback providing a possibility to let every fragment to refresh its contents.
        if (object instanceof Refreshable) {
            ((Refreshable) object).refresh();
        }
        return -1;
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

    /**
     * Implemented by pages that can reload their own content.
     */
    public static interface Refreshable {
        void refresh();
    }
}
