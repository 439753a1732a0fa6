package app.pelbelor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.time.TimeFormatter;
import de.greenrobot.tvguide.R;

import java.util.TimeZone;

/**
 * Warns that the device's clock runs in another time zone than the guide's times (CET); the button opens the
 * system's date settings.
 */
public class TimeZoneDialogFragment extends DialogFragment {

    /** Shows the warning when the device's time zone is now off from CET; returns whether it was shown. */
    public static boolean showIfDeviating(FragmentActivity activity) {
        long now = System.currentTimeMillis();
        // Offsets are compared at this instant, not zone ids. A device in another zone with the
        // same current offset passes, and a daylight-saving difference counts only while it
        // applies.
        if (TimeZone.getDefault().getOffset(now) == TimeFormatter.getCetZone().getOffset(now)) {
            return false;
        }
        new TimeZoneDialogFragment().show(activity.getSupportFragmentManager(), "time-zone-dialog");
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on cancel just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.timeZone_title)
                .setMessage(R.string.timeZone_message)
                .setPositiveButton(R.string.timeZone_openSettings, new OpenDateSettingsListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
