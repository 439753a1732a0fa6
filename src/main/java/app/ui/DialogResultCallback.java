package app.ui;

import de.greenrobot.ui.SimpleDialog;

/**
 * Receives the SimpleDialog result chosen when a dialog button is clicked.
 */
public interface DialogResultCallback {
	void onResult(SimpleDialog.Result result);
}
