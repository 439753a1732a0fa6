/*
 * showDaySpinner adds a headless fragment once per tag. Once its activity exists, the fragment
 * fills days, puts the spinner into the action bar's custom view and selects the requested day.
 * selectedPosition is the shared guard: user picks and CalendarHolder events both update it first,
 * so a spinner callback for the position already held does nothing. The bus subscription lasts
 * from onStart to onStop.
 */
package app.pelbelor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.time.TimeFormatter;
import app.util.DayLabelProvider;
import app.prefs.Timestamp;
import raster.view.CalendarHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

/**
 * The day chooser in the toolbar: a spinner of the broadcast days the backend serves (yesterday up to
 * six days ahead). Choosing a day posts Timestamp(position, start of that day); a CalendarHolder (the
 * raster scrolled into another day) moves the selection along without posting.
 */
public class DaySpinnerFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Index i holds the date int for today plus i−1 days, so index 0 is yesterday and index 1 is
     * today.
     */
    public final int[] days = new int[8];
    public Spinner spinner;
    public int selectedPosition = -1;

    /** time: the day first shown, 0 for today. */
    public static void showDaySpinner(FragmentManager fragmentManager, String tag, long time) {
        // The fragment manager restores an existing fragment after recreation, so adding only when
        // the tag is absent keeps a second spinner from appearing.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            DaySpinnerFragment fragment = new DaySpinnerFragment();
            Bundle args = new Bundle();
            args.putLong("TIME", time);
            fragment.setArguments(args);
            fragmentManager.beginTransaction().add(fragment, tag).commit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires an AppCompatActivity with a support action bar; otherwise the cast or
        // setCustomView fails.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        DayLabelProvider labels = DayLabelProvider.create(requireContext(), true);
        String[] names = new String[days.length];
        for (int i = 0; i < days.length; i++) {
            days[i] = TimeFormatter.getDateIntOffset(i - 1);
            names[i] = labels.formatDate(new Date(TimeFormatter.dateIntToMillis(days[i])));
        }
        spinner = new Spinner(actionBar.getThemedContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        long time = requireArguments().getLong("TIME");
        // With time 0, today's date int resolves to position 1. A day outside the eight gives −1,
        // which is clamped to 0 (yesterday).
        selectedPosition = Math.max(positionOf(TimeFormatter.getDateInt(time != 0L ? time : System.currentTimeMillis())), 0);
        spinner.setSelection(selectedPosition);
        // The spinner later reports this same position to onItemSelected, where the guard keeps it
        // from posting.
        spinner.setOnItemSelectedListener(this);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(spinner);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public int positionOf(int day) {
        for (int i = 0; i < days.length; i++) {
            if (days[i] == day) {
                return i;
            }
        }
        // −1 means the day is outside the eight shown.
        return -1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != selectedPosition) {
            selectedPosition = position;
            // For example, picking position 2 posts the start of tomorrow.
            EventBus.getDefault().post(new Timestamp(position, TimeFormatter.dateIntToMillis(days[position])));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(CalendarHolder event) {
        int position = positionOf(TimeFormatter.toDateInt(event.calendar));
        if (position != -1 && position != selectedPosition) {
            // Setting selectedPosition before setSelection makes the resulting onItemSelected
            // callback a no-op, so no Timestamp is posted.
            selectedPosition = position;
            spinner.setSelection(position);
        }
    }
}
