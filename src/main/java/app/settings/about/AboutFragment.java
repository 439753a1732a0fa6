/*
 * Shows an about screen with the app version, a row of action buttons and two collapsible sections
 * whose visibility follows the checked state of their header views. This fragment handles most
 * clicks in onClick by switching on the view id, performing the action and, for some actions,
 * recording an analytics event. The binding exists only between onCreateView and onDestroyView. If
 * expandTerms is called outside that window, it stores a flag that onCreateView consumes once the
 * views exist. Section visibility is recomputed on resume and after every header click.
 */
package app.settings.about;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.greenrobot.tvguide.R;

import app.databinding.FragmentAboutInfoBinding;
import app.image.AppVersionInfo;
import app.prefs.NavigationHelper;
import app.util.Analytics;

import java.util.Locale;

public class AboutFragment extends Fragment implements View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; updateSections and onClick read it
     * without a null check.
     */
    public FragmentAboutInfoBinding binding;
    /**
     * Set when expandTerms runs before the view exists; onCreateView replays the request and
     * clears it.
     */
    public boolean pendingToggle;

    @Override public void onResume() {
        super.onResume();
        // Re-syncs both containers with the current checked state of their headers each time the
        // fragment resumes.
        updateSections();
    }

    public final void postDelayedClick(View view, int delayMillis) {
        // A Handler built with no arguments uses the calling thread's looper, so the runnable runs
        // on that thread after delayMillis; a delay of 0 still defers it until the current message
        // has been handled.
        new Handler().postDelayed(new ScrollToViewRunnable(this, view), delayMillis);
    }

    public void expandTerms() {
        FragmentAboutInfoBinding binding = this.binding;
        if (binding != null) {
            binding.termsHeader.setChecked(true);
            updateSections();
            // Re-reads the field rather than the local copy and posts the ScrollToViewRunnable 500
            // ms later, after the container made visible above.
            postDelayedClick(this.binding.termsHeader, 500);
        } else {
            // binding not ready yet, set flag for later check
            pendingToggle = true;
        }
    }

    /**
     * Each container is VISIBLE when its header is checked and GONE otherwise, so a collapsed
     * section takes no layout space.
     */
    public final void updateSections() {
        // Update visibility
        binding.aboutTermsContainer.setVisibility(binding.termsHeader.isChecked() ? View.VISIBLE : View.GONE);
        binding.aboutLicensesContainer.setVisibility(binding.licensesHeader.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_info, container, false);
        binding = FragmentAboutInfoBinding.bind(view);

        AppVersionInfo version = new AppVersionInfo(requireContext());
        // Joins the localized prefix, a space and the version string; a prefix "Version" and
        // version "3.2" give "Version 3.2".
        String versionLabel = getString(R.string.aboutPrimeGuide_version) + " " + version.getVersionString();
        binding.textViewVersion.setText(versionLabel);

        // Hide the share button on devices whose model name contains "chrome"
        String model = Build.MODEL.toLowerCase(Locale.US);
        // The model name is lower-cased with Locale.US so the substring check gives the same
        // answer whatever the device locale.
        binding.imageButtonSharePrimeGuide.setVisibility(model.contains("chrome") ? View.GONE : View.VISIBLE);

        // set listeners
        binding.imageButtonSharePrimeGuide.setOnClickListener(this);
        binding.imageButtonGooglePlay.setOnClickListener(this);
        binding.imageButtonFeedback.setOnClickListener(this);
        binding.imageButtonFollowTwitter.setOnClickListener(this);
        binding.imageButtonFollowFacebook.setOnClickListener(this);
        binding.buttonGreenrobot.setOnClickListener(this);
        binding.licensesHeader.setOnClickListener(this);
        binding.termsHeader.setOnClickListener(this);
        binding.buttonTermsImpressum.setOnClickListener(this);
        binding.buttonTermsPrivacyPolicy.setOnClickListener(this);
        // These two buttons use their own listener classes, so onClick has no branch for them.
        binding.buttonTheMovieDB.setOnClickListener(new PrimeGuideTmdbClickListener(this));
        binding.buttonYouTube.setOnClickListener(new PrimeGuideYoutubeClickListener(this));

        // display html stuff
        binding.textLicenceApache2.setText(Html.fromHtml(getString(R.string.aboutPrimeGuide_openSourceLicences)));

        // Apply an expand request made before the view existed
        if (pendingToggle) {
            // Runs after binding is set, so expandTerms takes its non-null branch and checks the
            // terms header; the flag is then cleared so a later view does not expand again.
            expandTerms();
            pendingToggle = false;
        }

        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed views be released; expandTerms treats null as
        // "view not ready" and defers its work.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Stays null for feedback, the follow links, both section headers and the two terms links,
        // which either log nothing or log their own event below.
        String eventId = null;

        if (v.getId() == R.id.imageButtonSharePrimeGuide) {
            String text = getString(R.string.aboutPrimeGuide_storeLinkHttp);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            // An ACTION_SEND intent typed text/plain lets the system offer apps that accept plain
            // text; the store link string is the shared text.
            startActivity(intent, null);
            eventId = "share-app-link";
        } else if (v.getId() == R.id.imageButtonGooglePlay) {
            NavigationHelper.openStore(requireActivity());
            eventId = "rate-on-google-play";
        } else if (v.getId() == R.id.imageButtonFeedback) {
            NavigationHelper.sendFeedbackMail(requireActivity(), "about");
        } else if (v.getId() == R.id.imageButtonFollowTwitter || v.getId() == R.id.imageButtonFollowFacebook) {
            // The outer condition guarantees one inner branch matches, so param is set to the
            // chosen link's label before the follow event is logged.
            String param = null;
            if (v.getId() == R.id.imageButtonFollowFacebook) {
                NavigationHelper.openLinkOrWarn(getContext(), R.string.aboutPrimeGuide_followOnFacebookLink);
                param = "facebook";
            } else if (v.getId() == R.id.imageButtonFollowTwitter) {
                NavigationHelper.openLinkOrWarn(getContext(), R.string.aboutPrimeGuide_followOnTwitterLink);
                param = "twitter";
            }
            if (param != null) {
                Analytics.trackEvent("about", "follow-us", param, null);
            }
        } else if (v.getId() == R.id.buttonGreenrobot) {
            NavigationHelper.openLinkOrWarn(requireContext(), R.string.aboutPrimeGuide_websiteUrl);
            eventId = "greenrobot-homepage";
        } else if (v.getId() == R.id.licensesHeader) {
            // Only a header that reads as checked after the click posts the runnable, with no
            // delay; a collapse just updates visibility.
            if (binding.licensesHeader.isChecked()) {
                postDelayedClick(binding.licensesHeader, 0);
            }
            updateSections();
        } else if (v.getId() == R.id.termsHeader) {
            if (binding.termsHeader.isChecked()) {
                postDelayedClick(binding.termsHeader, 0);
            }
            updateSections();
        } else if (v.getId() == R.id.buttonTermsImpressum) {
            NavigationHelper.openLinkOrWarn(requireContext(), R.string.aboutPrimeGuide_impressumUrl);
        } else if (v.getId() == R.id.buttonTermsPrivacyPolicy) {
            NavigationHelper.openLinkOrWarn(requireContext(), R.string.aboutPrimeGuide_privacyPolicyUrl);
        }

        if (eventId != null) {
            // One shared event in category "about", with no label or value, for every action that
            // set eventId.
            Analytics.trackEvent("about", eventId, null, null);
        }
    }
}
