/*
 * An ImageView that shows an SVG drawable parsed from a raw resource. The resource comes from the
 * view's styled attribute at construction or from a later setSvgRawResource call. Inside the
 * layout editor, no SVG is loaded, and onDraw draws a crossed-out black placeholder instead.
 */
package de.greenrobot.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import lib.media.image.svg.parse.core.SvgParser;

import app.ui.res.Styleable;

import java.io.InputStream;

public class SvgView extends ImageView {
    /**
     * Set only in edit mode, where onDraw draws it; outside edit mode it stays null and is not
     * read.
     */
    public String placeholderText;

    public SvgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.SvgView);
        // A value of -1 marks the attribute as absent, so no image is loaded.
        int svgRawResId = attributes.getResourceId(0, -1);

        // Edit mode takes priority, so a given resource is never parsed in the layout editor.
        if(isInEditMode()) {
            placeholderText = "???";
        } else if(svgRawResId != -1) {
            setSvgRawResource(svgRawResId);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if(isInEditMode()) {
            // Layout editor preview: black box with the placeholder text, crossed out
            canvas.drawColor(Color.BLACK);
            Rect rect = canvas.getClipBounds();

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);

            // The text starts at the left edge with its baseline 20 pixels from the top.
            canvas.drawText(placeholderText, 0, 20, paint);
            // Together with the next line, this draws both diagonals of the clip bounds as an X.
            canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.top, rect.left, rect.bottom, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setSvgRawResource(int rawResId) {
        InputStream svgInputStream = getResources().openRawResource(rawResId);
        // The parsed SVG's drawable replaces any image the view held before.
        setImageDrawable(SvgParser.parse(svgInputStream, 0, 0, false).createDrawable());
    }
}
