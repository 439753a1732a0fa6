package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NonScrollingGridView extends GridView {
	
	public NonScrollingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * With an AT_MOST height, the grid measures to the full height of all its rows. Shifting by 2
	 * keeps the size clear of the two mode bits in the MeasureSpec.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Use a huge int so the GridView stays as big as it wants
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
