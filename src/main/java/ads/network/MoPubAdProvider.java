/*
 * Ad provider named "pg-social" whose ad is a built-in banner with two follow buttons, each
 * opening a link taken from string resources. Showing the banner is tracked under the provider
 * name, and a button click is logged with a label naming the button. canLoad always returns false,
 * while isAvailable always returns true.
 */
package ads.network;

import android.content.Context;
import android.view.View;

import android.view.LayoutInflater;

import de.greenrobot.tvguide.R;

import app.prefs.NavigationHelper;
import app.util.Analytics;

public class MoPubAdProvider extends AdProvider {
    public MoPubAdProvider(AdProvider.AdHost adHost) {
        super(adHost, "pg-social");
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    @Override
    public boolean hasNoFailuresFor(AdRequest adRequest) {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        View inflate = LayoutInflater.from(adRequest.activity).inflate(R.layout.ad_social, null);
        // A single listener serves both buttons and tells them apart by view id.
        SocialClickListener socialClickListener = new SocialClickListener(adRequest.activity);
        inflate.findViewById(R.id.imageButtonFollowFacebook).setOnClickListener(socialClickListener);
        inflate.findViewById(R.id.imageButtonFollowTwitter).setOnClickListener(socialClickListener);
        adRequest.container.addView(inflate);
        Analytics.trackEvent("ads", "show", this.providerName, null);
    }

    public class SocialClickListener implements View.OnClickListener {
        public final androidx.fragment.app.FragmentActivity slot;

        public SocialClickListener(androidx.fragment.app.FragmentActivity activity) {
            this.slot = activity;
        }

        @Override
        public void onClick(View view) {
            String str;
            int id = view.getId();
            if (id == R.id.imageButtonFollowFacebook) {
                NavigationHelper.openLinkOrWarn(this.slot, R.string.aboutPrimeGuide_followOnFacebookLink);
                str = "facebook";
            } else if (id == R.id.imageButtonFollowTwitter) {
                NavigationHelper.openLinkOrWarn(this.slot, R.string.aboutPrimeGuide_followOnTwitterLink);
                str = "twitter";
            } else {
                str = null;
            }
            // A click on any other view gets no label and no event; a button click logs pg-social-
            // followed by that button's name.
            if (str != null) {
                MoPubAdProvider.this.logEvent("clicked", "pg-social-" + str);
            }
        }
    }
}
