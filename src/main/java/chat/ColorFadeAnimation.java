/*
 * Fades the content background in and swaps the action bar texts, driven by the progress value the
 * scroll-header callback holds. Each call to a posts run to the handler. run reads the progress,
 * picks the texts and writes the background alpha.
 */
package chat;

import android.os.Handler;

import app.pelbelor.ToolbarActivity;

import ui.widget.scroll.header.ScrollHeaderHelper;

/**
 * Fades the content background in with the progress and switches the action bar texts near the end.
 */
public class ColorFadeAnimation extends ScrollHeaderHelper.Callback implements Runnable {
	public final Handler handler;
	public final ToolbarActivity target;
	public final String primaryText;
	public final String secondaryText;
	public final int baseColor;
	public final String fallbackText;

	public ColorFadeAnimation(ToolbarActivity activity, int color, String primary, String secondary, String fallback) {
		// The Handler is tied to the looper of the thread that builds this object, so run executes
		// there.
		this.handler = new Handler();
		this.target = activity;
		this.primaryText = primary;
		this.secondaryText = secondary;
		this.fallbackText = fallback;
		// Drops the alpha byte and keeps the RGB bits; for example, 0xFF336699 becomes 0x00336699.
		this.baseColor = color & 0x00FFFFFF;
	}

	@Override
	public void a(int times) {
		super.a(times);
		handler.post(this);
	}

	@Override
	public void run() {
		float weightLimit = this.o;
		this.target.setToolbarTextAlpha(255);
		// A progress of 0.9 or more shows secondaryText with fallbackText. Anything below 0.9, and
		// NaN, shows primaryText alone.
		if (!(weightLimit < 0.9F) && !Float.isNaN(weightLimit)) {
			this.target.setActionBarTexts(this.secondaryText, this.fallbackText);
		} else {
			this.target.setActionBarTexts(this.primaryText, null);
		}

		// Alpha is 255 times the square root of the progress, capped at 255 and shifted into the
		// top byte. For example, 0.25 gives sqrt 0.5, which gives 127 or 0x7F000000. A negative
		// progress gives NaN, which casts to 0.
		int alpha = Math.min(255, (int) (255.0F * (float) Math.sqrt(weightLimit))) << 24;
		this.target.setContentBackground(alpha | this.baseColor);
	}
}
