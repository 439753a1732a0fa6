/*
 * Shows a feedback prompt at the top of the dashboard when its scheduling rules allow. On each
 * resume with no prompt on screen, it reads the stored never-again flag and the next-show time.
 * With no time stored yet it only schedules one. The prompt appears once that time has passed and
 * the channel store's shownActivities holds more than three entries. The inflated layout is
 * inserted as the first child of the dashboard container and removed when the user opts out, and
 * both steps are tracked in analytics.
 */
package app.dashboard.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.broadcast.FeedbackScheduler;
import app.util.Analytics;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.widget.FeedbackLayout;

public class FeedbackFragment extends Fragment {
    public ViewGroup dashboardContainer;
    public FeedbackLayout feedbackLayout;
    public FeedbackScheduler feedbackScheduler;
    /**
     * One callback instance is reused for every inflated prompt layout.
     */
    public final SheetCallback feedbackCallback = new SheetCallback();

    public class SheetCallback implements FeedbackLayout.FeedbackCallback {
        public final FeedbackFragment fragment = FeedbackFragment.this;

        public void onNeverAgain(int chosenOption) {
            // The flag is stored before hiding, and from then on every onResume skips the prompt.
            feedbackScheduler.preferences.edit().putBoolean("FEEDBACK_NEVER_AGAIN", true).apply();
            hideFeedback(FeedbackFragment.this);

            String logAction;
            // Option 1 is the rate-the-app choice
            if (chosenOption == 1) {
                logAction = "ask-to-rate";
            } else {
                logAction = "ask-for-feedback";
            }
            trackFeedback(FeedbackFragment.this, logAction, "never-ask-again");
        }
    }

    public FeedbackFragment() {
    }

    public static void trackFeedback(FeedbackFragment fragment, String action, String label) {
        Analytics.trackEvent("feedback", action, label, null);
    }

    /**
     * Returns false when no prompt is attached. Otherwise it detaches the prompt and clears both
     * references, so a later onResume may show a new one.
     */
    public static boolean hideFeedback(FeedbackFragment fragment) {
        if (fragment.dashboardContainer != null && fragment.feedbackLayout != null) {
            fragment.dashboardContainer.removeView(fragment.feedbackLayout);
            fragment.dashboardContainer = null;
            fragment.feedbackLayout = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.feedbackLayout == null) {
            FeedbackScheduler scheduler = this.feedbackScheduler;
            boolean showFeedback = true;
            if (!scheduler.preferences.getBoolean("FEEDBACK_NEVER_AGAIN", false)) {
                long nextTimeToShowMs = scheduler.preferences.getLong("FEEDBACK_NEXT_TIME_TO_SHOW_MS", 0L);
                if (nextTimeToShowMs == 0L) {
                    // Nothing scheduled yet: schedule it and don't ask now
                    scheduler.scheduleNextPrompt();
                    showFeedback = false;
                } else if (nextTimeToShowMs > System.currentTimeMillis() || scheduler.channelStore.shownActivities.size() <= 3) {
                    showFeedback = false;
                }
            } else {
                showFeedback = false;
            }
            if (showFeedback) {
                // The layout is inflated without attaching, then added at index 0 so it becomes
                // the container's first child.
                this.dashboardContainer = (ViewGroup)this.getActivity().findViewById(R.id.mainContainerDashboard);
                this.feedbackLayout = (FeedbackLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.feedback_layout, this.dashboardContainer, false);
                this.feedbackLayout.setCallback(this.feedbackCallback);
                this.dashboardContainer.addView(this.feedbackLayout, 0);

                trackFeedback(this, "ask-like", (String)null);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scheduler is created in onCreate, so it is already set when onResume reads its
        // preferences.
        this.feedbackScheduler = new FeedbackScheduler((App)this.getActivity().getApplication());
    }
}
