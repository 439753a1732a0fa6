/*
 * Applies the alarm dialog's choices when its save button is pressed. With the reminder switch on,
 * it derives the alarm time from the broadcast start and the chosen lead minutes, rejects a time
 * already past, stores the choices in preferences and registers the alarm with the broadcast
 * manager. With it off, it cancels the broadcast's alarm. In both cases the hosting activity is
 * told afterwards if it implements the dialog's listener.
 */
package app.broadcast.alarm;

import android.content.DialogInterface;
import android.widget.Toast;

import app.util.Analytics;

import de.greenrobot.tvguide.R;

public final class AlarmSaveClickListener implements DialogInterface.OnClickListener {
    public final AlarmDialogFragment fragment;

    public AlarmSaveClickListener(AlarmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlarmDialogFragment fragment = this.fragment;
        if (fragment.reminderSwitch.isChecked()) {
            // The seek bar position indexes minuteOptions, so its range must stay within that
            // array's bounds.
            int minutes = fragment.minuteOptions[fragment.minutesSeekBar.getProgress()];
            // For example, a begin of 20:00 and 15 minutes gives an alarm at 19:45; the 60000L
            // literal keeps the product in long arithmetic.
            long alarmTimeMs = fragment.broadcast.getBegin() - minutes * 60000L;
            boolean soundEnabled = fragment.soundSwitch.isChecked();
            // A time already past only shows an error toast; nothing is saved or scheduled.
            if (System.currentTimeMillis() > alarmTimeMs) {
                Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.dialog_alarm_toast_time_error, Toast.LENGTH_SHORT).show();
            } else {
                String soundUri = fragment.ringtoneUri.toString();
                fragment.preferences.edit().putInt("BROADCAST_ALARM_MINUTES", minutes)
                        .putBoolean("BROADCAST_ALARM_SOUND_ENABLED", fragment.soundSwitch.isChecked())
                        .putString("BROADCAST_SOUND_URI", soundUri).apply();
                try {
                    // The offset before the broadcast is passed in seconds
                    fragment.broadcastManager.addUserBroadcast(fragment.broadcast.getId(), fragment.broadcast.toTransfer().toByteArray(),
                            minutes * 60, soundEnabled, soundUri);
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.dialog_alarm_error_save, Toast.LENGTH_LONG).show();
                    Analytics.recordError(e);
                }
            }
        } else {
            fragment.broadcastManager.cancelAlarm(fragment.broadcast.getId());
            Toast.makeText(fragment.getActivity(), R.string.broadcastDetails_alarm_removed, Toast.LENGTH_SHORT).show();
        }
        if (fragment.getActivity() instanceof AlarmDialogFragment.Listener) {
            ((AlarmDialogFragment.Listener) fragment.getActivity()).onAlarmChanged();
        }
    }
}
