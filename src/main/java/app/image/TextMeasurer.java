/*
 * Converts dp to pixels with the display density captured at construction, rounding half up for
 * positive values: 3 dp at density 1.5 is 4.5, giving 5.
 */
package app.image;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class TextMeasurer {

    public final float density;

    public TextMeasurer(Resources res) {
        DisplayMetrics dm = res.getDisplayMetrics();
        density = dm.density;
    }

    public int dpToPx(int dp) {
        float val = dp * density;
        return (int) (val + 0.5f);
    }
}
