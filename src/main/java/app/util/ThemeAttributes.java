/*
 * Provides static state sets for Android state lists and resolves a color theme attribute through
 * the context's current theme.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public class ThemeAttributes {
    /**
     * A negative attribute id matches when that state is absent, so this set means "not enabled".
     * The empty array matches any state.
     */
    public static final int[] stateDisabled = new int[] {-android.R.attr.state_enabled};
    public static final int[] statePressed = new int[] {android.R.attr.state_pressed};
    public static final int[] stateFocused = new int[] {android.R.attr.state_focused};
    public static final int[] emptyState = new int[0];

    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    public static final int[] reusableAttrs = new int[1];

    /**
     * Returns 0 when the theme does not define attr. Recycling in finally releases the TypedArray
     * even if getColor throws.
     */
    public static int resolveColor(Context context, int attr) {
        reusableAttrs[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(null, reusableAttrs);
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
