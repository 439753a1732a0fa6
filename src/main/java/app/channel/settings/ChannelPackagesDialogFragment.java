/*
 * Shows a dialog in which the user picks channel packages; the first package starts checked, and
 * OK is enabled only while at least one package is checked. showDialog removes any dialog already
 * shown under the same tag and can flag a first launch, which swaps in a preset hint.
 * onCreateDialog builds the package list from ChannelIdLists and restores the checked positions
 * after recreation. onSaveInstanceState records those positions, onItemClick toggles them, and
 * ChannelPackagesOkListener turns the checked packages into the user's channel list.
 */
package app.channel.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.broadcast.ChannelIdLists;
import app.util.Analytics;

import androidx.appcompat.app.AppCompatDialogFragment;

import de.greenrobot.tvguide.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelPackagesDialogFragment extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    public ChannelPackageAdapter channelAdapter;
    /**
     * This is looked up in onStart because an AlertDialog's buttons exist only once it is shown;
     * onItemClick needs it to be set.
     */
    public Button okButton;

    public static void showDialog(FragmentManager fragmentManager, boolean firstLaunch) {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Ensure that there's only one dialog to the user.
        Fragment prev = fragmentManager.findFragmentByTag("ChannelPackagesDialogFragment");
        if (prev != null) {
            transaction.remove(prev);
        }
        // Putting the transaction on the back stack lets Back undo it.
        transaction.addToBackStack(null);

        ChannelPackagesDialogFragment fragment = new ChannelPackagesDialogFragment();

        // Pass on parameters.
        if (firstLaunch) {
            // Arguments are set only on a first launch; otherwise getArguments returns null and
            // the layout's own hint text stays.
            Bundle args = new Bundle();
            args.putBoolean("firstLaunch", true);
            fragment.setArguments(args);
        }

        // Create and show the dialog.
        fragment.show(transaction, "ChannelPackagesDialogFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Remember the positions of the checked packages.
        ArrayList<Integer> activePositions = new ArrayList<>();
        // Records indexes rather than packages, since onCreateDialog rebuilds the same packages in
        // the same order; if packages 0 and 3 are checked, [0, 3] is saved.
        for (int i = 0; i < channelAdapter.getCount(); i++) {
            if (channelAdapter.items.get(i).checked) {
                activePositions.add(Integer.valueOf(i));
            }
        }
        outState.putIntegerArrayList("stateActivePositions", activePositions);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackDialogView(this);
        okButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The button starts enabled only if some package is checked, which holds by default
        // because the first package starts checked.
        okButton.setEnabled(channelAdapter.hasCheckedItem());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context;

        // Build the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.channelPackages_title);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new ChannelPackagesOkListener(this));
        AlertDialog dialog = builder.create();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        context = dialog.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_channel_packages, null);

        Bundle arguments = getArguments();
        // On a first launch, the preset hint replaces the layout's default text.
        if (arguments != null && arguments.getBoolean("firstLaunch", false)) {
            TextView textView = view.findViewById(R.id.textViewHint);
            textView.setText(R.string.channelPackages_preset);
        }

        // The shared ChannelIdLists is created on first use so that its id lists exist before the
        // packages are built.
        if (ChannelIdLists.instance == null) {
            ChannelIdLists.instance = new ChannelIdLists();
        }
        final ChannelIdLists channelIdLists = ChannelIdLists.instance;

        ArrayList<ChannelIdLists.ChannelGroup> channelPackages = new ArrayList<>(9);

        // A capacity of 9 covers this preset package plus the eight packages added through
        // addGroup below.
        ChannelIdLists.ChannelGroup channelPackage = new ChannelIdLists.ChannelGroup();
        channelPackage.name = "Hauptsender Deutschland";
        channelPackage.channelIds = channelIdLists.userDefaultIds;
        channelPackage.checked = true;

        channelPackages.add(channelPackage);

        // The order here fixes the positions that onSaveInstanceState stores, so reordering these
        // calls changes which packages a restored state checks.
        channelIdLists.addGroup(channelPackages, channelIdLists.dIds, "Sender Österreich");
        channelIdLists.addGroup(channelPackages, channelIdLists.cIds, "Sender Schweiz");
        channelIdLists.addGroup(channelPackages, channelIdLists.eIds, "Sky Starter");
        channelIdLists.addGroup(channelPackages, channelIdLists.fIds, "Sky Entertainment (inkl. Starter)");
        channelIdLists.addGroup(channelPackages, channelIdLists.gIds, "Sky Cinema");
        channelIdLists.addGroup(channelPackages, channelIdLists.hIds, "Sky Premium HD");
        channelIdLists.addGroup(channelPackages, channelIdLists.jIds, "Sky Sport");
        channelIdLists.addGroup(channelPackages, channelIdLists.iIds, "Sky Fussball Bundesliga");

        ListView listView = view.findViewById(R.id.listView);
        channelAdapter = new ChannelPackageAdapter(context, channelPackages);
        listView.setOnItemClickListener(this);
        listView.setAdapter(channelAdapter);

        // Restore the checked packages from the saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("stateActivePositions")) {
            // The preset check is cleared first so that only the saved positions end up checked: a
            // saved [2] leaves just package 2 checked, and a saved [] leaves none, so onStart
            // disables OK.
            List<Integer> stateActivePositions = savedInstanceState.getIntegerArrayList("stateActivePositions");
            channelPackage.checked = false;
            for (Integer position : stateActivePositions) {
                channelAdapter.items.get(position).checked = true;
            }
        }

        dialog.setView(view);

        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ChannelIdLists.ChannelGroup channelPackage = channelAdapter.items.get(position);
        // Flips the flag, re-evaluates the OK button, then refreshes the rows so the check box
        // shows the new state.
        channelPackage.checked = !channelPackage.checked;
        okButton.setEnabled(channelAdapter.hasCheckedItem());
        channelAdapter.notifyDataSetChanged();
    }
}
