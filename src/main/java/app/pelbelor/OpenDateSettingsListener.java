/*
 * Dialog button handler that opens the system date and time settings; the result returns to the
 * time zone fragment under request code 2069.
 */
package app.pelbelor;

import android.content.DialogInterface;
import android.content.Intent;

public final class OpenDateSettingsListener implements DialogInterface.OnClickListener {
    public final TimeZoneDialogFragment fragment;

    public OpenDateSettingsListener(TimeZoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.startActivityForResult(new Intent("android.settings.DATE_SETTINGS"), 2069);
    }
}
