/*
 * Animates a VideoAdView from its inline bounds to fill its parent AdView when the parent reports
 * state type 0, the code PlaybackStateForwarder reports as an expansion. The start bounds are
 * computed and applied first. A one-shot global layout listener then waits for the parent's new
 * size before x, y, width and height animators run together. When the set ends, the controls are
 * restored, the layout params become MATCH_PARENT, and adView.expandListener is removed from the
 * parent's listener list.
 */
package ad.video.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ExpandAnimationListener implements AdView.StateChangeListener {
	
	public final VideoAdView adView;
	
	public ExpandAnimationListener(VideoAdView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onStateChanged(AdView.StateChangeEvent state) {
		if (state.type == 0) {
			// nextSize holds x, y, width and height in that order. The last argument is the second
			// entry of the parent's needed padding.
			final int[] nextSize = adView.computeStartBounds(adView.parentAdView, adView.parentAdView.getExpandParentContainer(),
					adView.parentAdView.getNeededPadding()[1]);
			final float startX = nextSize[0];
			final float startY = nextSize[1];
			final int startWidth = nextSize[2];
			final int startHeight = nextSize[3];
			
			// Controls stay hidden during the animation and are only shown again at its end, and
			// only if controlsHidden is false.
			adView.controlsView.setVisibility(View.GONE);
			VideoAdView.setViewSize(adView, startWidth, startHeight);
			
			// Need to wait for the next layout pass to complete before we can measure
			// the destination size of the banner
			adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself first, so the animation starts on the first
					// layout pass only and not again on later passes.
					adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					
					int htmlWidth = adView.parentAdView.getWidth();
					int htmlHeight = adView.parentAdView.getHeight();
					
					// Position runs from the inline offset to the parent's top left corner; for
					// example, startX 40 animates down to 0 over the duration.
					ObjectAnimator xAnimator = ObjectAnimator.ofFloat(adView, "x", startX, 0);
					ObjectAnimator yAnimator = ObjectAnimator.ofFloat(adView, "y", startY, 0);
					
					ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, htmlHeight);
					heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Width and height use separate animators, each updating one dimension
							// and passing -1 for the other.
							int animatedValue = (int)animation.getAnimatedValue();
							VideoAdView.setViewSize(adView, -1, animatedValue);
						}
					});
					
					ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, htmlWidth);
					widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							int animatedValue = (int)animation.getAnimatedValue();
							VideoAdView.setViewSize(adView, animatedValue, -1);
						}
					});
					
					AnimatorSet globalAnimator = new AnimatorSet();
					globalAnimator.play(xAnimator).with(yAnimator).with(widthAnimator).with(heightAnimator);
					globalAnimator.setDuration(VideoAdView.getAnimationDuration(adView));
					globalAnimator.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							adView.controlsView.setVisibility((adView.controlsHidden) ? View.GONE : View.VISIBLE);
							
							ViewGroup.LayoutParams containerLp = adView.getLayoutParams();
							// MATCH_PARENT replaces the last animated pixel sizes, so the view
							// keeps following the parent's size after the animation.
							containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
							containerLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
							adView.setLayoutParams(containerLp);
							
							// The removal happens while holding the monitor of the listener list
							// itself.
							synchronized (adView.parentAdView.stateChangeListeners) {
								adView.parentAdView.stateChangeListeners.remove(adView.expandListener);
							}
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {}
						
						@Override
						public void onAnimationRepeat(Animator animation) {}
					});
					globalAnimator.start();
				}
			});
		}
	}
}
