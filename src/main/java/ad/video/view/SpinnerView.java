/*
 * Builds a round, semi-transparent dark loading indicator from two stacked full-size images: a
 * fixed base and an arrow that setAngle rotates. setAngle posts each rotation to the view's
 * message queue, so it can be called from any thread, and rotations are applied in the order they
 * were posted.
 */
package ad.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ad.video.resources.Icons;

public class SpinnerView extends RelativeLayout {
	public ImageView baseIcon;
	public ImageView spinIcon;
	
	@SuppressLint("NewApi")
	public SpinnerView(Context context) {
		super(context);
		
		baseIcon = new ImageView(getContext());
		baseIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		spinIcon = new ImageView(getContext());
		spinIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		Bitmap baseBitmap = Icons.spinnerBase;
		BitmapDrawable baseDrawable = new BitmapDrawable(getResources(), baseBitmap);
		baseIcon.setImageDrawable(baseDrawable);
		
		Bitmap spinBitmap = Icons.spinnerArrow;
		BitmapDrawable spinDrawable = new BitmapDrawable(getResources(), spinBitmap);
		spinIcon.setImageDrawable(spinDrawable);
		
		ShapeDrawable oval = new ShapeDrawable(new OvalShape());
		// #66000000 is black with alpha 0x66, roughly 40 percent opacity.
		oval.getPaint().setColor(Color.parseColor("#66000000"));
		oval.getPaint().setStyle(Paint.Style.FILL);
		oval.getPaint().setAntiAlias(true);
		// setBackground requires API 16, which is why NewApi is suppressed on this constructor.
		setBackground(oval);
		
		RelativeLayout.LayoutParams iconPosition = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Both images share one params object that matches the parent, so the arrow lies exactly
		// over the base and, being added second, draws on top.
		iconPosition.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(baseIcon, iconPosition);
		addView(spinIcon, iconPosition);
	}
	
	public void setAngle(final float angle) {
		post(new Runnable() {
			@Override
			public void run() {
				spinIcon.setRotation(angle);
			}
		});
	}
}
