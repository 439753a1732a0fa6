package app.broadcast.alarm;

import android.widget.CompoundButton;

public final class AlarmControlsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmDialogFragment fragment;

    public AlarmControlsToggleListener(AlarmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the ringtone row enabled exactly while this button is checked.
        this.fragment.ringtoneText.setEnabled(isChecked);
    }
}
