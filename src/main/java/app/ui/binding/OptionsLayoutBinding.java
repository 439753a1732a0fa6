/*
 * Holds the purchase-options screen's views. These include a root ScrollView and containers, plus
 * close, info and back image buttons. There are also buy, restore, plan, cancel and confirm
 * buttons, two check boxes, and title and description texts.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class OptionsLayoutBinding {
    /**
     * Set from the rootView argument; contentScroll is a separate ScrollView.
     */
    public final ScrollView scrollView;

    public final CheckBox autoRenewCheckBox;

    public final Button buyButton;

    public final ImageButton closeButton;

    public final LinearLayout listContainer;

    public final ScrollView contentScroll;

    public final TextView descriptionText;

    public final ImageButton backButton;

    public final CheckBox termsCheckBox;

    public final ImageButton infoButton;

    public final Button unlimitedButton;


    public final Button confirmButton;

    public final Button monthlyButton;

    public final Button yearlyButton;

    public final Button cancelButton;

    public final LinearLayout optionsContainer;

    public final TextView titleText;

    public final Button restoreButton;

    /**
     * The 21 arguments are positional and many share a type. There are five LinearLayouts in a
     * row, five Buttons in a row, and two CheckBoxes split by a ScrollView. A call with views in
     * the wrong order still compiles and binds the wrong widgets.
     */
    public OptionsLayoutBinding(ScrollView rootView, LinearLayout actionSection, LinearLayout listContainer, LinearLayout optionsButtonsContainer, LinearLayout optionsInnerContainer, LinearLayout optionsContainer, ImageButton closeButton, Button buyButton, Button restoreButton, Button yearlyButton, Button monthlyButton, Button unlimitedButton, ImageButton infoButton, ImageButton backButton, Button cancelButton, Button confirmButton, CheckBox autoRenewCheckBox, ScrollView contentScroll, CheckBox termsCheckBox, TextView titleText, TextView descriptionText) {
        this.scrollView = rootView;
        this.listContainer = listContainer;
        this.optionsContainer = optionsContainer;
        this.closeButton = closeButton;
        this.buyButton = buyButton;
        this.restoreButton = restoreButton;
        this.yearlyButton = yearlyButton;
        this.monthlyButton = monthlyButton;
        this.unlimitedButton = unlimitedButton;
        this.infoButton = infoButton;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.autoRenewCheckBox = autoRenewCheckBox;
        this.contentScroll = contentScroll;
        this.termsCheckBox = termsCheckBox;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
