/*
 * Supplies the pages of the about screen: info, settings, an optional premium page and FAQ.
 * Whether the premium page exists depends on App.isGoogleOrAmazon(), which getCount, getPageTitle,
 * getItem and tabIcons all consult, so they must agree. On those builds position 2 becomes FAQ and
 * there are three pages; otherwise there are four. The info fragment is created once per adapter
 * and reused, while the other pages are built anew on each getItem call.
 */
package app.settings.about;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

public class AboutPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final AboutFragment infoFragment;
    public static final int[] tabIconsWithoutPremium =
            new int[] {R.drawable.ic_about_info, R.drawable.ic_about_settings, R.drawable.ic_about_faq};
    /**
     * Evaluated once when the class loads, whereas getCount checks again on each call.
     */
    public static final int[] tabIcons = App.isGoogleOrAmazon() ?
            tabIconsWithoutPremium :
            new int[] {R.drawable.ic_about_info, R.drawable.ic_about_settings, R.drawable.ic_about_primeguide, R.drawable.ic_about_faq};

    public AboutPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.infoFragment = new AboutFragment();
    }

    @Override
    public int getCount() {
        return App.isGoogleOrAmazon() ? 3 : 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int titleId = 0;
        switch (position) {
            case 0: titleId = R.string.aboutPrimeGuide_title; break;
            case 1: titleId = R.string.aboutSettings_title; break;
            case 2: titleId = App.isGoogleOrAmazon() ? R.string.aboutFaq_title : R.string.aboutPremium_title; break;
            case 3: titleId = R.string.aboutFaq_title; break;
        }
        // Positions outside 0 to 3 leave titleId at 0 and produce a null title.
        return titleId == 0 ? null : this.context.getString(titleId);
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return this.infoFragment;
            case 1:
                return new AboutSettingsFragment();
            case 2:
                return App.isGoogleOrAmazon() ? new FaqFragment() : new PremiumFragment();
            case 3:
                return new FaqFragment();
        }
        return null;
    }
}
