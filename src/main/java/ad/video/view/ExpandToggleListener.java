/*
 * Slides the container's panel up or down by a fixed offset on each click and swaps the toggle
 * icon to match the new state.
 */
package ad.video.view;

import android.view.View;
import android.widget.ImageView;

import ad.video.resources.Icons;

public class ExpandToggleListener  implements View.OnClickListener {
	public final AdView container;
	public boolean expanded;
	public final int offset;
	public final ImageView toggleIcon;
	
	public ExpandToggleListener(AdView container, int offset, ImageView toggleIcon) {
		this.container = container;
		this.offset = offset;
		this.toggleIcon = toggleIcon;
		expanded = false;
	}
	
	@Override
	public void onClick(View v) {
		// The panel moves up when collapsed and back down when expanded; for example, offset 120
		// gives -120 and then +120, so two clicks return it to where it started.
		float addedOffset = (expanded) ? offset : -offset;
		container.slidingPanel.animate().translationYBy(addedOffset);
		
		expanded = !expanded;
		toggleIcon.setImageBitmap(expanded ? Icons.expandedIcon : Icons.collapsedIcon);
	}
}
