/*
 * Stores nothing; the constructor takes a layout and a button and keeps neither.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

public final class HeaderBinding {
    public HeaderBinding(LinearLayout linearLayout2, Button button4) {
    }
}
