/*
 * Shows a feedback sheet whose step is an int mode. Mode 0 is a yes/no question, mode 1 offers
 * opening the store or a reminder, and mode 2 offers sending mail or opening help. onFinishInflate
 * binds the question text and three buttons and starts in mode 0; setMode swaps the texts and
 * shows the third, never-again button only in modes 1 and 2. onClick moves from mode 0 to 1 or 2,
 * or in modes 1 and 2 runs the chosen action through the FeedbackFragment reached via the
 * callback, hides the sheet and records the choice. The mode survives view recreation through
 * SavedState.
 */
package de.greenrobot.tvguide.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.AppSettingsCache;
import app.prefs.NavigationHelper;
import app.broadcast.FeedbackScheduler;
import app.dashboard.navigation.FeedbackFragment;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AboutActivity;
import de.greenrobot.tvguide.transfer.AppSettings;

public class FeedbackLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Has no methods; onClick casts the callback to FeedbackFragment.SheetCallback to reach the
     * fragment.
     */
    public interface FeedbackCallback {
    }

    /**
     * Must be a FeedbackFragment.SheetCallback whenever it is set. While it is null, clicks in
     * modes 1 and 2 do nothing, and mode 0 only switches modes.
     */
    public FeedbackCallback callback;
    /**
     * Expected to be 0, 1 or 2. Any other value leaves the texts as they are and makes onClick
     * ignore every click.
     */
    public int mode = 0;
    public TextView questionText;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    public FeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child fields stay null until onFinishInflate binds them, so setMode must not run
        // before that.
        LayoutInflater.from(context).inflate(R.layout.feedback_sheet, this);
    }

    public void onClick(View v) {
        int mode = this.mode;
        if (mode == 0) {
            if (v == firstButton) {
                // The mode switches before tracking, so the sheet advances even when no callback
                // is set.
                setMode(1);
                FeedbackCallback callback = this.callback;
                if (callback != null) {
                    FeedbackFragment.trackFeedback(((FeedbackFragment.SheetCallback) callback).fragment, "does-like", "yes");
                }
            } else if (v == secondButton) {
                setMode(2);
                FeedbackCallback callback = this.callback;
                if (callback != null) {
                    FeedbackFragment.trackFeedback(((FeedbackFragment.SheetCallback) callback).fragment, "does-like", "no");
                }
            }
        } else if (mode == 1) {
            FeedbackCallback callback = this.callback;
            if (callback != null) {
                if (v == firstButton) {
                    FeedbackFragment fragment = ((FeedbackFragment.SheetCallback) callback).fragment;
                    NavigationHelper.openStore(fragment.getActivity());
                    // The never-again flag goes straight into the scheduler's preferences. apply
                    // writes it to disk asynchronously, while the in-memory value changes at once.
                    fragment.feedbackScheduler.preferences.edit().putBoolean("FEEDBACK_NEVER_AGAIN", true).apply();
                    FeedbackFragment.hideFeedback(fragment);
                    FeedbackFragment.trackFeedback(fragment, "ask-to-rate", "open-store");
                } else if (v == secondButton) {
                    FeedbackFragment fragment = ((FeedbackFragment.SheetCallback) callback).fragment;
                    FeedbackScheduler scheduler = fragment.feedbackScheduler;
                    AppSettingsCache settingsCache = scheduler.settingsManager;
                    long delay;
                    // The lock covers ensureLoaded and both reads of settings, so they see one
                    // settings object as long as other users lock the same cache.
                    synchronized (settingsCache) {
                        settingsCache.ensureLoaded();
                        AppSettings.AppSettingsTO settings = settingsCache.settings;
                        // Falls back to five days
                        delay = settings != null && settings.hasFeedbackRemindDelay()
                                ? settingsCache.settings.getFeedbackRemindDelay() : 432000000L;
                    }
                    // The remind branch only postpones the next showing and does not mark feedback
                    // as given, unlike the mode-2 actions.
                    scheduler.setNextShowTime(delay);
                    FeedbackFragment.hideFeedback(fragment);
                    FeedbackFragment.trackFeedback(fragment, "ask-to-rate", "not-now");
                } else if (v == thirdButton) {
                    ((FeedbackFragment.SheetCallback) callback).onNeverAgain(mode);
                }
            }
        } else if (mode == 2) {
            FeedbackCallback callback = this.callback;
            if (callback != null) {
                if (v == firstButton) {
                    FeedbackFragment fragment = ((FeedbackFragment.SheetCallback) callback).fragment;
                    // Mail is started with null as the second argument. Both mode-2 actions mark
                    // feedback as given on the scheduler before hiding the sheet.
                    NavigationHelper.sendFeedbackMail(fragment.getActivity(), null);
                    fragment.feedbackScheduler.markFeedbackGiven();
                    FeedbackFragment.hideFeedback(fragment);
                    FeedbackFragment.trackFeedback(fragment, "ask-for-feedback", "send-email");
                } else if (v == secondButton) {
                    FeedbackFragment fragment = ((FeedbackFragment.SheetCallback) callback).fragment;
                    Activity activity = fragment.getActivity();
                    // Opens the about screen at its Help section; the fragment's activity must be
                    // non-null here, since it is used directly.
                    activity.startActivity(NavigationHelper.createAboutIntent(activity, AboutActivity.Section.Help));
                    fragment.feedbackScheduler.markFeedbackGiven();
                    FeedbackFragment.hideFeedback(fragment);
                    FeedbackFragment.trackFeedback(fragment, "ask-for-feedback", "open-faq");
                } else if (v == thirdButton) {
                    ((FeedbackFragment.SheetCallback) callback).onNeverAgain(mode);
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The ids must exist in feedback_sheet, because the buttons get listeners right away.
        questionText = findViewById(R.id.textView_feedbackSheet);
        firstButton = findViewById(R.id.button_feedbackSheet1);
        secondButton = findViewById(R.id.button_feedbackSheet2);
        thirdButton = findViewById(R.id.button_feedbackSheet3);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        // The sheet starts at the first question; a saved mode replaces this later in
        // onRestoreInstanceState.
        setMode(0);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must come from onSaveInstanceState below. Only the wrapped super state goes to
        // the base class, then the mode is reapplied so the texts and button visibility match it.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setMode(savedState.mode);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the base state and adds the mode, so a recreated view returns to the same step.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.mode = mode;
        return savedState;
    }

    public void setCallback(FeedbackCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from onClick, onFinishInflate and state restore. It only changes texts and visibility
     * and tracks nothing.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            questionText.setText(R.string.feedback_questionLike);
            firstButton.setText(R.string.feedback_answerYes);
            secondButton.setText(R.string.feedback_answerNo);
            // Mode 0 has just two answers, so the third button is hidden; modes 1 and 2 show it
            // again.
            thirdButton.setVisibility(View.GONE);
        } else if (mode == 1) {
            questionText.setText(R.string.feedback_suggestRating);
            firstButton.setText(R.string.feedback_actionRate);
            secondButton.setText(R.string.feedback_actionRemind);
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setText(R.string.feedback_actionNeverAgain);
        } else if (mode == 2) {
            questionText.setText(R.string.feedback_suggestFeedback);
            firstButton.setText(R.string.feedback_actionFeedback);
            secondButton.setText(R.string.feedback_actionHelp);
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setText(R.string.feedback_actionNeverAgain);
        }
    }

    public static class SavedState extends BaseSavedState {

        /**
         * Parcelable requires this field; it rebuilds SavedState through the parcel constructor
         * below.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int mode;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // mode is written after the super state, and the parcel constructor reads it back in
            // the same order.
            out.writeInt(mode);
        }

        SavedState(Parcel in) {
            super(in);
            mode = in.readInt();
        }
    }
}
