/*
 * Builds and drives the reminder dialog for one broadcast. showForBroadcast replaces any dialog
 * already shown under the same tag and passes only the broadcast ID. onCreate resolves that ID to
 * a broadcast, first from the app's broadcast manager and then from the user's broadcasts, and
 * dismisses the dialog if neither knows it. onCreateDialog inflates the form and fills it from the
 * alarm stored for that broadcast or from the default preferences. The ringtone URI is shared
 * state: it is restored in onCreate, defaulted in onCreateDialog, replaced by the picker result in
 * onActivityResult and written out in onSaveInstanceState.
 */
package app.broadcast.alarm;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;

import app.util.Analytics;
import app.broadcast.FavoriteBroadcastManager;
import app.time.TimeFormatter;

/**
 * Dialog to set up a reminder for a broadcast.
 */
public class AlarmDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Key under which the picked ringtone URI survives recreation; read back in onCreate before onCreateDialog falls
     * back to stored or default values.
     */
    private static final String STATE_RINGTONE_URI = "STATE_RINGTONE_URI";

    /**
     * Tag under which the dialog is added; showForBroadcast looks it up so that a dialog already
     * on screen is removed before a new one is added.
     */
    private static final String TAG_ALARM_DIALOG = "ALARM";

    /**
     * Request code for the ringtone picker started in onClick; onActivityResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_CODE_SELECT_RINGTONE = 42;

    /**
     * Seek bar positions map to these minute values by index, so progress 3 means 15 minutes;
     * minuteOptionIndex maps a minute value back to its position.
     */
    public final int[] minuteOptions = { 0, 5, 10, 15, 30, 45, 60, 90, 120 };

    /**
     * Bundle key for the only argument, the broadcast ID, which showForBroadcast writes and
     * onCreate reads.
     */
    private static final String ARGUMENT_BROADCAST_ID = "broadcastId";

    public SharedPreferences preferences;

    public FavoriteBroadcastManager broadcastManager;

    /**
     * Assigned in onCreateDialog from the inflated layout; they stay null when no broadcast was
     * found and the plain dialog is returned.
     */
    public SwitchCompat reminderSwitch;
    public SeekBar minutesSeekBar;
    public LinearLayout minuteValuesLayout;
    public TextView minutesBeforeText;
    public TextView soundText;
    public SwitchCompat soundSwitch;
    public TextView ringtoneText;
    public Button channelSettingsButton;
    public Button calendarButton;

    /**
     * Sound for the reminder: taken from saved state if present, otherwise from the user broadcast
     * or the preferences, otherwise the default notification sound.
     */
    public Uri ringtoneUri;
    public Broadcast broadcast;

    /**
     * Shows the alarm dialog for the broadcast with the given ID.
     */
    public static void showForBroadcast(FragmentManager fragmentManager, long broadcastId) {
        // Removing the old dialog, adding the back stack entry and adding the new dialog all
        // happen in one transaction, which show commits, so back pops the dialog.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG_ALARM_DIALOG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // create the actual fragment and pass on the arguments (only the broadcast ID)
        AlarmDialogFragment alarmDialog = new AlarmDialogFragment();
        Bundle args = new Bundle();
        args.putLong(AlarmDialogFragment.ARGUMENT_BROADCAST_ID, broadcastId);
        alarmDialog.setArguments(args);

        // show the fragment
        alarmDialog.show(ft, TAG_ALARM_DIALOG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        broadcastManager = FavoriteBroadcastManager.getInstance();
        preferences = App.getInstance().getPreferences();

        Bundle args = getArguments();
        // getLong returns 0 when the key is absent, so a missing argument leads to a lookup for ID
        // 0.
        long broadcastId = args.getLong(AlarmDialogFragment.ARGUMENT_BROADCAST_ID);
        // The scheduled broadcasts are searched first; only when they have no match does the
        // user's own broadcast list get tried, and its entry may itself hold no broadcast.
        broadcast = App.getInstance().getBroadcastManager().getBroadcast(broadcastId);
        if (broadcast == null) {
            MyBroadcast mybroadcast = broadcastManager.getUserBroadcast(broadcastId);
            broadcast = mybroadcast == null ? null : mybroadcast.getBroadcast();
            if (broadcast == null) {
                // Uses the application context for the toast because the fragment is dismissed
                // right after.
                Toast.makeText(App.getInstance(), R.string.error_noContentAvailable, Toast.LENGTH_LONG).show();
                // With no broadcast, the dialog is dismissed right away and onCreateDialog returns a plain dialog.
                dismiss();
            }
        }

        // A ringtone chosen before recreation takes precedence over stored preferences, since onCreateDialog
        // only fills ringtoneUri while it is still null.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_RINGTONE_URI)) {
            ringtoneUri = Uri.parse(savedInstanceState.getString(STATE_RINGTONE_URI));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ringtoneUri is assigned in onCreateDialog whenever broadcast is non-null; without a broadcast it
        // stays null here.
        if (ringtoneUri != null) {
            // Stored as a string because onCreate rebuilds it with Uri.parse.
            outState.putString(STATE_RINGTONE_URI, ringtoneUri.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so returning from the picker or the calendar counts again.
        Analytics.trackDialogView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current ringtone and its label unchanged.
        if (requestCode == REQUEST_CODE_SELECT_RINGTONE && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (pickedUri != null) {
                ringtoneUri = pickedUri;
                updateRingtoneTitle();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreate only schedules dismissal when broadcast is missing, so a plain dialog is returned then.
        if (broadcast == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        String startTime = TimeFormatter.formatTime(broadcast.getBegin());
        // The format string receives the formatted start time first and the broadcast title
        // second.
        String alarmTitle = String.format(getString(R.string.alarmSettings_title), startTime, broadcast.getTitle());

        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        alert.setTitle(alarmTitle);

        // A null listener means cancel only closes the dialog and stores nothing.
        alert.setNegativeButton(R.string.cancel, null);

        // action on click of the save button
        alert.setPositiveButton(R.string.dialog_save, new AlarmSaveClickListener(this));

        // The dialog is created before inflating so that the inflater uses the dialog's themed
        // context; the view is attached with setView only at the end.
        AlertDialog dialog = alert.create();

        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        // A null root is used because the view goes to the dialog, not to a parent here.
        View view = inflater.inflate(R.layout.fragment_dialog_set_alarm, null);
        // region Views
        reminderSwitch = view.findViewById(R.id.checkBoxErinnerung);
        minutesSeekBar = view.findViewById(R.id.seekBar_minuten_vor_sendungsbeginn);
        minuteValuesLayout = view.findViewById(R.id.linearLayoutTextMinuteValues);
        minutesBeforeText = view.findViewById(R.id.text_minutes_before);
        soundSwitch = view.findViewById(R.id.checkBoxTon);
        soundText = view.findViewById(R.id.textViewTon);
        ringtoneText = view.findViewById(R.id.textViewSettingsRing);
        channelSettingsButton = view.findViewById(R.id.buttonAlarmDialogChannelSettings);
        calendarButton = view.findViewById(R.id.button_to_calendar);
        // endregion

        // set icon tint
        Drawable calendarIcon = ContextCompat.getDrawable(calendarButton.getContext(), R.drawable.ic_event_white_24dp);
        // mutate gives this icon its own state so that tinting doesn't recolour the same drawable
        // used elsewhere; wrap lets DrawableCompat tint it on older platforms.
        calendarIcon = DrawableCompat.wrap(calendarIcon.mutate());
        Context ctx = calendarButton.getContext();
        DrawableCompat.setTint(calendarIcon, ContextCompat.getColor(ctx, R.color.secondary_text_default_pg_light));
        // setCompoundDrawables draws with the bounds as set, so without this the icon would have
        // zero size.
        calendarIcon.setBounds(0, 0, calendarIcon.getIntrinsicWidth(), calendarIcon.getIntrinsicHeight());
        calendarButton.setCompoundDrawables(calendarIcon, null, null, null);

        // From Android O on, notification sound belongs to the notification channel, so the
        // per-reminder sound controls are hidden and a channel settings button is shown; older
        // versions keep the sound controls and drop the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // hide settings which are channel dependent if channels are supported
            soundSwitch.setVisibility(View.GONE);
            ringtoneText.setVisibility(View.GONE);
            soundText.setVisibility(View.GONE);

            // set icon tint
            Drawable channelSettingsIcon = ContextCompat.getDrawable(channelSettingsButton.getContext(), R.drawable.ic_settings_white_24dp);
            channelSettingsIcon = DrawableCompat.wrap(channelSettingsIcon.mutate());
            ctx = channelSettingsButton.getContext();
            DrawableCompat.setTint(channelSettingsIcon, ContextCompat.getColor(ctx, R.color.secondary_text_default_pg_light));
            channelSettingsIcon.setBounds(0, 0, channelSettingsIcon.getIntrinsicWidth(), channelSettingsIcon.getIntrinsicHeight());
            channelSettingsButton.setCompoundDrawables(channelSettingsIcon, null, null, null);
        } else {
            // remove button to open channel settings
            channelSettingsButton.setVisibility(View.GONE);
        }

        // The listener gets the fragment so it can reach the views and helpers such as
        // setControlsEnabled.
        reminderSwitch.setOnCheckedChangeListener(new AlarmEnabledListener(this));

        soundSwitch.setOnCheckedChangeListener(new AlarmControlsToggleListener(this));

        // ringtone selection
        ringtoneText.setOnClickListener(this);

        // button to open channel settings
        channelSettingsButton.setOnClickListener(this);

        // button to add event to calendar
        calendarButton.setOnClickListener(this);

        // restore settings for current broadcast
        if (broadcast != null) {
            // stored alarm value of the broadcast, -1 if none
            FavoriteBroadcastManager manager = broadcastManager;
            long broadcastId = broadcast.getId();
            int minutes;
            // markedIds maps broadcast IDs to stored alarm values; an ID that is absent is treated
            // as having no alarm, -1.
            if (manager.markedIds.containsKey(broadcastId)) {
                // The value is cast through Number, so whatever numeric type is stored is reduced
                // to an int.
                minutes = ((Number) manager.markedIds.get(broadcastId)).intValue();
            } else {
                minutes = -1;
            }
            String ringtoneUriStr = null;
            if (minutes == -1) {
                // With no stored alarm, defaults come from the preferences: a missing minutes
                // entry gives 0, which is index 0, sound is off and the reminder switch starts on.
                minutes = preferences.getInt("BROADCAST_ALARM_MINUTES", 0);
                minutesSeekBar.setProgress(minuteOptionIndex(minutes));
                boolean sound = preferences.getBoolean("BROADCAST_ALARM_SOUND_ENABLED", false);
                soundSwitch.setChecked(sound);
                ringtoneText.setEnabled(sound);
                reminderSwitch.setChecked(true);
                ringtoneUriStr = preferences.getString("BROADCAST_SOUND_URI", null);
            } else if (minutes < System.currentTimeMillis()) {
                // The stored value is divided by 60 before the lookup: 900 gives 15, which is
                // index 3, while 1200 gives 20, which isn't an option and falls back to index 0.
                minutesSeekBar.setProgress(minuteOptionIndex(minutes / 60));
                reminderSwitch.setChecked(true);
                // If there is no user broadcast, the sound switch keeps its layout default and
                // ringtoneUriStr stays null, which leads to the default sound below.
                MyBroadcast myBroadcast = broadcastManager.getUserBroadcast(broadcast.getId());
                if (myBroadcast != null) {
                    soundSwitch.setChecked(myBroadcast.isNotificationWithSound());
                    ringtoneText.setEnabled(myBroadcast.isNotificationWithSound());
                    ringtoneUriStr = myBroadcast.getNotificationSoundUri();
                }
            } else {
                // Otherwise the reminder is switched off and every control for adjusting it is
                // greyed out.
                reminderSwitch.setChecked(false);
                setControlsEnabled(false);
            }
            // A URI restored in onCreate wins; the stored string or the default notification sound
            // is used only when nothing was restored.
            if (ringtoneUri == null) {
                if (ringtoneUriStr == null) {
                    ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                } else {
                    ringtoneUri = Uri.parse(ringtoneUriStr);
                }
            }
            updateRingtoneTitle();
        }

        // set the custom content view of the dialog
        dialog.setView(view);

        return dialog;
    }

    /**
     * Return the index of the given minutes in the {@link #minuteOptions} array.
     *
     * @return the index or 0 if not found.
     */
    public final int minuteOptionIndex(int minutes) {
        // Linear scan that returns the first match: 30 gives 4, while 20 gives 0, the same as 0
        // minutes.
        for (int i = 0; i < minuteOptions.length; i++) {
            if (minuteOptions[i] == minutes) {
                return i;
            }
        }
        return 0;
    }

    public final void updateRingtoneTitle() {
        // A missing Ringtone or a title that can't be read both produce "?", so the label always
        // has text.
        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), ringtoneUri);
        String title;
        if (ringtone == null) {
            title = "?";
        } else {
            try {
                title = ringtone.getTitle(getActivity());
            } catch (Exception e) {
                title = "?";
            }
        }
        String ringTitle = getString(R.string.alarmSettings_ring, title);
        ringtoneText.setText(ringTitle);
    }

    /**
     * Toggle the views used to adjust the reminder (such as seek bar or sound switch).
     */
    public final void setControlsEnabled(boolean enabled) {
        minutesSeekBar.setEnabled(enabled);
        // The minute labels beneath the seek bar are children of this layout and are greyed out
        // together with the bar.
        final int childCount = minuteValuesLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = minuteValuesLayout.getChildAt(i);
            child.setEnabled(enabled);
        }
        minutesBeforeText.setEnabled(enabled);
        soundSwitch.setEnabled(enabled);
        soundText.setEnabled(enabled);
        // The ringtone row is clickable only while the controls are enabled and the sound switch
        // is checked.
        ringtoneText.setEnabled(enabled && soundSwitch.isChecked());
    }

    @Override
    public void onClick(View v) {
        // Compared by identity against the views stored in onCreateDialog.
        if (v == channelSettingsButton) {
            Context context = requireContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Only on O and later, the same versions on which the button is visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                // Names the notification channel of this package whose settings screen is opened.
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "channel_broadcasts");

                context.startActivity(intent);
            }

        } else if (v == calendarButton) {
            Channel channel = App.getInstance().getChannelManager().getChannel(broadcast.getChannelId());
            // Gives for example "Title (Channel long name)", or "Title ()" when the channel lookup
            // returns null.
            String eventName = String.format("%s (%s)", broadcast.getTitle(), channel == null ? "" : channel.getLongName());
            Intent intent = new Intent(Intent.ACTION_INSERT) //
                    .setData(CalendarContract.Events.CONTENT_URI) //
                    .putExtra(CalendarContract.Events.TITLE, eventName) //
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, broadcast.getBegin()) //
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, broadcast.getEnd());
            Context ctx = requireContext();
            boolean success = false;
            // There are two failure paths, no activity resolving the insert intent or
            // startActivity throwing ActivityNotFoundException; both leave success false and show
            // the toast.
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                try {
                    ctx.startActivity(intent);
                    success = true;
                } catch (ActivityNotFoundException e) {
                    // noop
                }
            }
            if (!success) {
                Toast.makeText(requireContext(), R.string.alarmSettings_errorNoCalendarApp, Toast.LENGTH_LONG).show();
            }

        } else if (v == ringtoneText) {
            // The picker lists only notification sounds and preselects the current URI; the choice
            // comes back to onActivityResult under REQUEST_CODE_SELECT_RINGTONE.
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, R.string.alarmSettings_ringTitle);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);
            startActivityForResult(intent, REQUEST_CODE_SELECT_RINGTONE);
        }
    }

    public interface Listener {
        void onAlarmChanged();
    }
}
