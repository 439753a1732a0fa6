package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a 300 by 500 spec measures as 300 by 300, and the mode of the chosen spec
		// applies to both sides.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Measure both dimensions with the spec of the smaller side, or the width spec if the height is unspecified
		int squareSpec = widthSize <= heightSize || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? widthMeasureSpec : heightMeasureSpec;
		super.onMeasure(squareSpec, squareSpec);
	}

}
