/*
 * Forwards each checked-state change of a toggle to the alarm dialog fragment, which enables or
 * disables its alarm controls to match.
 */
package app.broadcast.alarm;

import android.widget.CompoundButton;

public final class AlarmEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmDialogFragment fragment;

    public AlarmEnabledListener(AlarmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.setControlsEnabled(isChecked);
    }
}
