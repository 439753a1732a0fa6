/*
 * An image view whose measured height is always 8/10 of the width it is given, whatever height the
 * parent offers.
 */
package de.greenrobot.tvguide.activity.person;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ThreeTwoImageView extends AppCompatImageView {
    public ThreeTwoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates; for example, a width of 301 gives 301 * 8 / 10 = 240.
        int height = width * 8 / 10;
        // EXACTLY makes the image view use exactly the computed height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
