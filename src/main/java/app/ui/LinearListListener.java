/*
 * Divider factory for a LinearList that keeps a reference to that list.
 */
package app.ui;

import de.greenrobot.ui.LinearList;

public class LinearListListener implements LinearList.DividerFactory {
	public final LinearList list;
	
	public LinearListListener(LinearList list) {
		this.list = list;
	}
}
