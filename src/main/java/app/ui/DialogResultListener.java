/*
 * Dialog button listener that passes the fixed Result it was built with to a DialogResultCallback,
 * whichever button or dialog fired. A null callback makes clicks do nothing.
 */
package app.ui;

import android.content.DialogInterface;

import de.greenrobot.ui.SimpleDialog;

/**
 * Links a dialog to its listener.
 */
public final class DialogResultListener implements DialogInterface.OnClickListener {
	public final DialogResultCallback listener;
	public final SimpleDialog.Result result;
	
	public DialogResultListener(DialogResultCallback listener, SimpleDialog.Result result) {
		this.listener = listener;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onResult(this.result);
		}
	}

}
