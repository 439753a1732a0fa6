/*
 * Holds the subscription screen's root, title and subtitle texts, and two TwoColumnLinearLayout
 * columns. It also keeps a divider view, primary and secondary buttons, and the plan container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import de.greenrobot.tvguide.widget.TwoColumnLinearLayout;

public final class SubscriptionLayoutBinding {
    public final RelativeLayout root;

    public final TextView titleText;

    public final Button secondaryButton;

    public final TwoColumnLinearLayout leftColumn;

    public final TextView subtitleText;

    public final TwoColumnLinearLayout rightColumn;

    public final View divider;

    public final Button primaryButton;

    public final LinearLayout planContainer;

    /**
     * Of the 39 positional arguments, the stored buttons come from primaryButton and
     * secondaryButton, not buttonPrimary and buttonSecondary. The divider field comes from
     * backgroundBorder, and title and subtitle feed titleText and subtitleText. Many arguments
     * share types, so a misordered call still compiles and binds the wrong views.
     */
    public SubscriptionLayoutBinding(RelativeLayout rootView, TextView autoRenewText, TextView autoRenewTitle, TextView paymentsText, ImageView paymentsimage, TextView paymentsTitle, TextView noCommitmentsTitle, Button noCommitmentsRefundText, Button OpenSettings, Button buttonPrimary, Button buttonSecondary, RelativeLayout layoutNoCommitments, Button primaryButton, Button secondaryButton, Button primaryTextButton, Button secondaryTextButton, LinearLayout contentTitleContainer, LinearLayout contentTextContainer, LinearLayout contentContainer, LinearLayout newPremiumListContainer, RelativeLayout placeholderContainer, RelativeLayout errorContainer, HeaderBinding header, LinearLayout planContainer, ImageView errorImage, ImageView placeholderImage, View backgroundBorder, ProgressBar progressBar, RelativeLayout listContainer, NestedScrollView premiumPrimaryScroll, TextView placeholderMessage, TextView title, TextView subtitle, TextView noCommitmentsText, TextView paymentsMessage, TextView autoRenewMessage, TextView errorMessage, TwoColumnLinearLayout leftColumn, TwoColumnLinearLayout rightColumn) {
        this.root = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.planContainer = planContainer;
        this.divider = backgroundBorder;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
    }
}
