/*
 * Tests TimeZoneDialogFragment.showIfDeviating by switching the JVM's default time zone. With
 * Europe/Berlin it returns false and adds no fragment. With America/New_York it returns true and
 * adds a dialog under the tag "time-zone-dialog". Clicking that dialog's positive button starts an
 * activity for the DATE_SETTINGS action. TimeZone.setDefault affects the whole JVM, so the zone
 * from before the test is saved and restored afterwards.
 */
package app.pelbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The time-zone warning (job 31). */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneDialogFragmentTest {
    /**
     * Captured when the test instance is created, before the test changes the default.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void aDeviatingZoneShowsTheWarningWhoseButtonOpensTheDateSettings() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        assertFalse(TimeZoneDialogFragment.showIfDeviating(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("time-zone-dialog"));

        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertTrue(TimeZoneDialogFragment.showIfDeviating(activity));
        // The dialog fragment is added by a transaction, which is only applied once the main
        // looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        TimeZoneDialogFragment warning = (TimeZoneDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("time-zone-dialog");
        ((AlertDialog) warning.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button starts the settings screen for a result, so it is read from the
        // started-for-result queue.
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
