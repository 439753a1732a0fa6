/*
 * Keeps the loading screen's root, three buttons, progress bar, and title and message texts.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public final class LoadingLayoutBinding {
    public final Button buttonOne;

    public final TextView titleText;

    public final Button buttonTwo;

    public final LinearLayout root;

    public final ProgressBar progressBar;

    public final TextView messageText;

    public final Button buttonThree;

    /**
     * Arguments are positional, and messageText comes before titleText, so swapping the two
     * TextViews at a call site still compiles.
     */
    public LoadingLayoutBinding(LinearLayout rootView, Button buttonOne, Button buttonTwo, Button buttonThree, LinearLayout buttonsContainer, ProgressBar progress, ScrollView scrollView, TextView messageText, TextView titleText) {
        this.root = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.progressBar = progress;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
