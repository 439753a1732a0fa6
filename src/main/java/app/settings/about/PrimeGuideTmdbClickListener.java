/*
 * Click handler that opens the aboutPrimeGuide_tmdb_url resource through
 * NavigationHelper.openLinkOrWarn, using the about fragment's context, which requires the fragment
 * to be attached when clicked.
 */
package app.settings.about;

import android.view.View;

import de.greenrobot.tvguide.R;

import app.prefs.NavigationHelper;

public final class PrimeGuideTmdbClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public PrimeGuideTmdbClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationHelper.openLinkOrWarn(fragment.requireContext(), R.string.aboutPrimeGuide_tmdb_url);
    }
}
