/*
 * Looks up the about screen's views once, in the private constructor, and keeps them in final
 * fields for the caller to read. bind requires the inflated root to be a ScrollView. An id missing
 * from the layout leaves its field null instead of failing here, so a caller touching that field
 * gets a NullPointerException later.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import de.greenrobot.tvguide.R;

/**
 * View binding of fragment_about_info (the views AboutFragment uses).
 */
public final class FragmentAboutInfoBinding {
    /**
     * Also serves as the root that getRoot returns.
     */
    public final ScrollView scrollView;
    public final TextView textViewVersion;
    public final TextView textLicenceApache2;
    /**
     * The two headers are typed CheckBox so callers can use their checked state, while the two
     * containers below are plain View.
     */
    public final CheckBox licensesHeader;
    public final CheckBox termsHeader;
    public final View aboutTermsContainer;
    public final View aboutLicensesContainer;
    /**
     * These buttons are kept as plain View, so only generic View calls such as setting a click
     * listener are possible without a cast.
     */
    public final View imageButtonSharePrimeGuide;
    public final View imageButtonGooglePlay;
    public final View imageButtonFeedback;
    public final View imageButtonFollowTwitter;
    public final View imageButtonFollowFacebook;
    public final View buttonGreenrobot;
    public final View buttonTermsImpressum;
    public final View buttonTermsPrivacyPolicy;
    public final View buttonTheMovieDB;
    public final View buttonYouTube;

    /**
     * Every lookup runs here once; the fields never change afterwards.
     */
    private FragmentAboutInfoBinding(ScrollView root) {
        scrollView = root;
        textViewVersion = root.findViewById(R.id.textViewVersion);
        textLicenceApache2 = root.findViewById(R.id.textLicenceApache2);
        licensesHeader = root.findViewById(R.id.licensesHeader);
        termsHeader = root.findViewById(R.id.termsHeader);
        aboutTermsContainer = root.findViewById(R.id.aboutTermsContainer);
        aboutLicensesContainer = root.findViewById(R.id.aboutLicensesContainer);
        imageButtonSharePrimeGuide = root.findViewById(R.id.imageButtonSharePrimeGuide);
        imageButtonGooglePlay = root.findViewById(R.id.imageButtonGooglePlay);
        imageButtonFeedback = root.findViewById(R.id.imageButtonFeedback);
        imageButtonFollowTwitter = root.findViewById(R.id.imageButtonFollowTwitter);
        imageButtonFollowFacebook = root.findViewById(R.id.imageButtonFollowFacebook);
        buttonGreenrobot = root.findViewById(R.id.buttonGreenrobot);
        buttonTermsImpressum = root.findViewById(R.id.buttonTermsImpressum);
        buttonTermsPrivacyPolicy = root.findViewById(R.id.buttonTermsPrivacyPolicy);
        buttonTheMovieDB = root.findViewById(R.id.buttonTheMovieDB);
        buttonYouTube = root.findViewById(R.id.buttonYouTube);
    }

    /** The layout's root is the scroll view. */
    public static FragmentAboutInfoBinding bind(View view) {
        // A root that is not a ScrollView makes this cast throw ClassCastException.
        return new FragmentAboutInfoBinding((ScrollView) view);
    }

    public ScrollView getRoot() {
        return scrollView;
    }
}
