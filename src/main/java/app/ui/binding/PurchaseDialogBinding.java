/*
 * Holds the purchase dialog's root ConstraintLayout, a button bar, left and right FrameLayout
 * panels and a Guideline.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class PurchaseDialogBinding {
    public final ConstraintLayout root;

    public final FrameLayout leftPanel;

    public final Guideline guideline;

    public final LinearLayout buttonBar;

    public final FrameLayout rightPanel;

    /**
     * leftPanel and rightPanel share a type, so swapping their arguments compiles without error.
     */
    public PurchaseDialogBinding(ConstraintLayout rootView, LinearLayout buttonBar, FrameLayout leftPanel, FrameLayout rightPanel, Guideline guideline, ToolbarBinding toolbar) {
        this.root = rootView;
        this.buttonBar = buttonBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.guideline = guideline;
    }
}
