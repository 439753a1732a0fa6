/*
 * Fades a toolbar activity's content background and its toolbar text in as a scroll view moves
 * down, reaching full opacity at maxScroll.
 */
package app.pelbelor;

import androidx.core.widget.NestedScrollView;

public final class ScrollAlphaListener implements NestedScrollView.OnScrollChangeListener {
    public final ToolbarActivity target;
    public final int maxScroll;
    public final int color;
    public final boolean fadeEnabled;

    public ScrollAlphaListener(ToolbarActivity target, int maxScroll, int color, boolean fadeEnabled) {
        this.target = target;
        this.maxScroll = maxScroll;
        this.color = color;
        this.fadeEnabled = fadeEnabled;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Clamped so scrolling past maxScroll stays fully opaque; maxScroll must be above zero.
        int scrolled = Math.min(maxScroll, scrollY);
        // The square root makes the fade fast at first: 25 scrolled of 100 gives sqrt(0.25) = 0.5,
        // so alpha is 128.
        int alpha = (int) ((float) Math.sqrt((float) scrolled / maxScroll) * 255.0F + 0.5F);
        // Keeps the color's RGB and replaces its top byte with the alpha.
        target.setContentBackground(color & 0xffffff | alpha << 24);
        if (!fadeEnabled) {
            // Without fading, only fully opaque or fully transparent
            if (alpha == 255 && scrolled > 0) {
                alpha = 255;
            } else {
                alpha = 0;
            }
        }
        target.setToolbarTextAlpha(alpha);
    }
}
