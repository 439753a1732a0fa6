/*
 * Holds the promo-code screen's views. These are the root ScrollView, redeem, help and close
 * buttons, and a back image button. It also keeps a progress container, the code input with its
 * layouts, and title, message and error texts.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class PromoLayoutBinding {
    public final ScrollView scrollView;

    public final Button redeemButton;

    public final Button closeButton;

    public final FrameLayout progressContainer;

    public final TextView titleText;

    public final EditText codeInput;

    public final RelativeLayout codeLayout;

    public final LinearLayout codeContainer;

    public final Button helpButton;

    public final TextView messageText;

    public final ImageButton backButton;

    public final TextView errorText;

    /**
     * The scrollView field is set from rootView, not from the second ScrollView argument.
     * actionContainer is stored as codeContainer. Many arguments share types, so order matters.
     */
    public PromoLayoutBinding(ScrollView rootView, Button redeemButton, Button helpButton, Button closeButton, ImageButton backButton, FrameLayout progressContainer, LinearLayout actionContainer, RelativeLayout codeLayout, EditText codeInput, ScrollView scrollView, TextView headerText, TextView titleText, TextView messageText, TextView errorText) {
        this.scrollView = rootView;
        this.redeemButton = redeemButton;
        this.helpButton = helpButton;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.progressContainer = progressContainer;
        this.codeContainer = actionContainer;
        this.codeLayout = codeLayout;
        this.codeInput = codeInput;
        this.titleText = titleText;
        this.messageText = messageText;
        this.errorText = errorText;
    }
}
