/*
 * Forwards a click on a LinearList child to the list's item-click listener with the child's index,
 * its adapter ID and a null parent. Clicks on views outside children are dropped.
 */
package app.ui;

import android.view.View;

import de.greenrobot.ui.LinearList;

public class LinearListClickListener implements View.OnClickListener {
	public final LinearList list;

	public LinearListClickListener(LinearList linearList) {
		this.list = linearList;
	}

	@Override
	public void onClick(View view) {
		if (list.onItemClickListener != null) {
			int pos = list.children.indexOf(view);
			if (pos != -1) {
				long id = list.adapter.getItemId(pos);
				list.onItemClickListener.onItemClick(null, view, pos, id);
            }
        }
	}
}
