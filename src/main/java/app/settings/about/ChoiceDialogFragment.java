/*
 * Shows a single-choice list dialog bound to one integer preference. showChoiceDialog packs the
 * title, preference key, choice string resource IDs and optional stored values into the arguments.
 * onCreateView turns the IDs into strings and preselects the entry that matches the current
 * preference. Tapping a row only updates selectedIndex and the adapter's highlight; OK writes the
 * chosen value and posts a PreferenceChangedEvent, while Cancel just dismisses.
 */
package app.settings.about;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import app.pelbelor.ChoiceAdapter;
import app.core.Log;

import org.greenrobot.eventbus.EventBus;

public class ChoiceDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public View cancelButton;
    public SharedPreferences preferences;
    public ChoiceAdapter adapter;
    public ListView listView;
    public TextView hintView;
    public View divider;
    public String preferenceKey;
    /**
     * Stays -1 until a row is tapped; OK then saves nothing, even though a preselected row is
     * highlighted.
     */
    public int selectedIndex = -1;
    /**
     * Stored value for each choice position, or null when the position itself is what gets stored.
     */
    public int[] choiceValues;

    public static void showChoiceDialog(FragmentManager fragmentManager, String title, int[] choices, int[] correspondingValues, String preference) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Removing a dialog already shown under the same tag keeps a single instance, and the
        // back-stack entry lets Back pop the new one.
        Fragment prev = fragmentManager.findFragmentByTag("ChoiceDialogFragment");
        if (prev != null) {
            transaction.remove(prev);
        }

        transaction.addToBackStack(null);

        DialogFragment dialog = new ChoiceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("ARG_PREF_KEY", preference);
        bundle.putIntArray("CHOICES", choices);
        if (correspondingValues != null) {
            // Each choice needs exactly one value; for example, three choices with two values
            // throw before anything is shown.
            if (correspondingValues.length != choices.length) {
                throw new IllegalArgumentException("Choice values do not match");
            }
            bundle.putIntArray("CHOICE_VALUES", correspondingValues);
        }
        dialog.setArguments(bundle);

        dialog.show(transaction, "ChoiceDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogLight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_choice, container, false);
        preferences = App.getInstance().getPreferences();

        Bundle arguments = getArguments();
        String title = arguments.getString("TITLE");
        preferenceKey = arguments.getString("ARG_PREF_KEY");
        choiceValues = getArguments().getIntArray("CHOICE_VALUES");

        ((TextView) view.findViewById(R.id.buttonHeader)).setText(title);
        hintView = (TextView) view.findViewById(R.id.textViewHint);
        hintView.setVisibility(View.GONE);
        divider = view.findViewById(R.id.dividerDialogChoice);

        int[] choices = getArguments().getIntArray("CHOICES");
        // Stays null when there is no CHOICES argument and is passed to the adapter as it is.
        String[] choiceTexts = null;
        if (choices != null) {
            int length = choices.length;
            choiceTexts = new String[length];
            for (int i = 0; i < length; i++) {
                choiceTexts[i] = getString(choices[i]);
            }
        }
        adapter = new ChoiceAdapter(view.getContext(), choiceTexts, R.layout.item_single_choice);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);

        listView.setAdapter(adapter);
        // A missing preference reads as 0.
        int currentValue = preferences.getInt(preferenceKey, 0);
        int checkedItem = 0;
        if (choiceValues != null) {
            boolean found = false;
            for (int i = 0; i < choiceValues.length; i++) {
                if (choiceValues[i] == currentValue) {
                    checkedItem = i;
                    found = true;
                    break;
                }
            }
            // With no match, row 0 stays checked, and a warning is logged only for nonzero values,
            // since 0 is also the default for an unset key. For example, with values {10, 20}, a
            // stored 30 logs a warning and highlights row 0, while a stored 20 checks row 1.
            if (!found && currentValue != 0) {
                Log.warn("Unexpected value for " + preferenceKey + ": " + currentValue);
            }
        } else {
            // Without a value array, the preference holds the row index directly, so an unset key
            // selects row 0.
            checkedItem = currentValue;
        }
        adapter.setSelectedIndex(checkedItem);
        adapter.notifyDataSetChanged();

        cancelButton = view.findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
        view.findViewById(R.id.buttonOk).setOnClickListener(this);

        return view;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.buttonCancel) {
            dismiss();
        } else if (view.getId() == R.id.buttonOk) {
            // Only a tapped row is saved: with values {10, 20}, tapping row 1 stores 20; without
            // values it stores 1.
            if (selectedIndex >= 0) {
                int choice = selectedIndex;
                if (choiceValues != null) {
                    choice = choiceValues[choice];
                }
                App.getInstance().getPreferences().edit().putInt(preferenceKey, choice).apply();
                // Posted after apply(), which updates the in-memory preferences at once, so
                // subscribers that read the key see the new value.
                EventBus.getDefault().post(new PreferenceChangedEvent(preferenceKey));
            }

            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        selectedIndex = index;
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
    }

    /** This event is posted when the preference is changed. */
    public static class PreferenceChangedEvent {
        public String preferenceKey;

        public PreferenceChangedEvent(String preferenceKey) {
            this.preferenceKey = preferenceKey;
        }
    }
}
