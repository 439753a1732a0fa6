/*
 * Closes the held fragment on any click of the view it is attached to, whichever view that is.
 */
package app.pelbelor;

import android.view.View;

import de.greenrobot.tvguide.activity.PelbeLorFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final PelbeLorFragment dialog;

    public DismissClickListener(PelbeLorFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
