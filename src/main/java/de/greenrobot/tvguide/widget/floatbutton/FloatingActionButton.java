/*
 * Draws a filled, shadowed circle with an optional centred bitmap, darkens it while touched, and
 * slides the view vertically between a resting position and a position below the screen. The
 * constructor reads the colour, shadow and image from styled attributes and takes the display
 * height as the off-screen Y. onLayout records the first laid-out Y as the on-screen position, and
 * animateHidden animates the view's Y between the two. Showing the button before any layout
 * animates it to -1, because onscreenY only gets a real value in onLayout.
 */
package de.greenrobot.tvguide.widget.floatbutton;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.prefs.AttrIds;

public class FloatingActionButton extends View {
    public final Paint circlePaint;
    public int color;
    public final Interpolator interpolator;
    public final Paint bitmapPaint;
    public Bitmap bitmap;
    public boolean hidden;
    /**
     * Holds -1 until the first layout, then the view's Y at that moment; later layouts leave it
     * unchanged.
     */
    public float onscreenY;
    /**
     * Set in the constructor to the default display's height from Display.getSize.
     */
    public float offscreenY;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        interpolator = new AccelerateDecelerateInterpolator();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hidden = false;

        onscreenY = -1;
        offscreenY = -1;
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                AttrIds.emptyAttrs);
        // Falls back to -1 when the attribute is unset, which as an ARGB int is opaque white.
        color = arr.getColor(4, -1);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(color);
        int shadowColor = arr.getInteger(15,
                Color.argb(100, 0, 0, 0));
        // Shadow defaults are blur radius 10, x offset 0 and y offset 3.5, drawn in the colour
        // read above.
        circlePaint.setShadowLayer(arr.getFloat(18, 10),
                arr.getFloat(16, 0), arr.getFloat(17, 3.5f), shadowColor);

        Drawable drawable = arr.getDrawable(5);
        if (drawable != null) {
            // The cast needs a BitmapDrawable; any other Drawable type throws ClassCastException
            // here.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        setWillNotDraw(false);
        // Software layer so the shadow layer is rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        offscreenY = point.y;
    }

    /**
     * Does nothing when the button is already in the requested state, unless force is set. For
     * example, with hidden false, animateHidden(false, false) returns at once, while
     * animateHidden(false, true) animates to onscreenY again.
     */
    public void animateHidden(boolean hide, boolean force) {
        if (hidden != hide || force) {
            hidden = hide;
            float y = hidden ? offscreenY : onscreenY;
            // The "Y" property goes through setY and getY, so the animation starts from the
            // current Y; no duration is set, so the animator's default applies.
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "Y", y);
            anim.setInterpolator(interpolator);
            anim.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the colored circle.
        float wd2 = getWidth() / 2;
        float ht2 = getHeight() / 2;
        // The radius comes from the width alone: a 100 px wide view gets a radius of about 38.5,
        // leaving roughly 11.5 px on each side for the shadow.
        canvas.drawCircle(wd2, ht2, (float) ((double) getWidth() / 2.6), circlePaint);

        // Draw the bitmap
        if (bitmap != null) {
            // Integer division centres the bitmap; a bitmap larger than the view gets negative
            // offsets and is clipped at the edges.
            int x = (getWidth() - bitmap.getWidth()) / 2;
            int y = (getHeight() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, x, y, bitmapPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // -1 serves as the "not yet recorded" marker, so only the first layout sets the resting
        // position.
        if (onscreenY == -1) {
            onscreenY = getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int color;

        // Only ACTION_UP restores the base colour; every other action, including moves, keeps the
        // darker shade.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            color = this.color;
        } else {
            // Darken the button while it is pressed.
            float[] hsvColor = new float[3];
            Color.colorToHSV(this.color, hsvColor);
            // Only the HSV value is scaled, so a value of 1.0 becomes 0.8 while hue and saturation
            // stay the same.
            hsvColor[2] = hsvColor[2] * 0.8f;
            color = Color.HSVToColor(hsvColor);
        }

        circlePaint.setColor(color);
        invalidate();

        // Click handling is left to View, and its result is returned.
        return super.onTouchEvent(event);
    }

    public void setColor(int color) {
        // The stored base colour is what onTouchEvent restores on release, so it must be updated
        // along with the paint.
        this.color = color;
        circlePaint.setColor(color);
        invalidate();
    }

    public void setDrawable(Drawable drawable) {
        // Needs a BitmapDrawable, as in the constructor; a null drawable throws
        // NullPointerException.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        invalidate();
    }
}
