/*
 * Stores nothing; the constructor takes two Toolbars and keeps neither.
 */
package app.ui.binding;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {
    public ToolbarBinding(Toolbar rootView, Toolbar toolbar) {
    }
}
