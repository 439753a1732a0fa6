/*
 * Holds one product row's root layout, title and price texts and icon, all passed in by the
 * caller.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ProductItemBinding {
    public final RelativeLayout root;

    public final TextView priceText;

    public final ImageView iconView;

    public final TextView titleText;

    public ProductItemBinding(RelativeLayout rootView, TextView titleText, TextView priceText, ImageView iconView) {
        this.root = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.iconView = iconView;
    }
}
