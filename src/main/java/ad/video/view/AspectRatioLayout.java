/*
 * A RelativeLayout that fits its measured size to the video's aspect ratio within the space the
 * parent offers. This happens only once the video view reports a positive width and height;
 * otherwise it measures normally.
 */
package ad.video.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class AspectRatioLayout extends RelativeLayout {
    public final NativeVideoView videoView;

    public AspectRatioLayout(NativeVideoView nativeVideoView, Context context) {
        super(context);
        this.videoView = nativeVideoView;
    }

    @Override // android.widget.RelativeLayout, android.view.ViewGroup, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        NativeVideoView video = this.videoView;
        int videoWidth = video.videoWidth;
        if (videoWidth > 0) {
            int videoHeight = video.videoHeight;
            if (videoHeight > 0) {
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
                float width = (float) videoWidth;
                float height = (float) videoHeight;
                float ratio = width / height;
                // Compares how far each axis could scale the video, and the tighter axis keeps its
                // size. Example: 1000x500 offered for a 1600x900 video gives 0.625 against 0.556,
                // so the height stays 500 and the width becomes (int)(1.778*500)=888.
                if (((float) size) / width > ((float) size2) / height) {
                    size = (int) (ratio * size2);
                } else {
                    size2 = (int) (((float) size) / ratio);
                }
                // Both computed sizes replace the incoming specs before the superclass measures,
                // so the children are laid out in the fitted box.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, 1073741824);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size2, 1073741824);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
