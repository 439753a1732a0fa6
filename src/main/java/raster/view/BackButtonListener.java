package raster.view;

import android.app.Activity;
import android.view.View;

/** Click on the area beside the details pane: acts as the back key (closes the pane). */
public class BackButtonListener implements View.OnClickListener {
    public final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through the activity's own back handling, so the pane closes exactly as with the
        // back key.
        activity.onBackPressed();
    }
}
