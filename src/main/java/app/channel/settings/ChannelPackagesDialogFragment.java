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

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.broadcast.ChannelIdLists;
import app.util.Analytics;

import d.b.c.t;

import de.greenrobot.tvguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Package picker whose OK button stays disabled while no package is checked.
 */
public class ChannelPackagesDialogFragment extends t implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    public ChannelPackageAdapter channelAdapter;
    public Button okButton;

    public static void showDialog(FragmentManager fragmentManager, boolean firstLaunch) {
        d.m.b.a transaction = new d.m.b.a(fragmentManager);

        // Ensure that there's only one dialog to the user.
        Fragment prev = fragmentManager.J("ChannelPackagesDialogFragment");
        if (prev != null) {
            transaction.q(prev);
        }
        transaction.d(null);

        ChannelPackagesDialogFragment fragment = new ChannelPackagesDialogFragment();

        // Pass on parameters.
        if (firstLaunch) {
            Bundle args = new Bundle();
            args.putBoolean("firstLaunch", true);
            fragment.T0(args);
        }

        // Create and show the dialog.
        fragment.k1(transaction, "ChannelPackagesDialogFragment");
    }

    /**
     * Saves list indexes, so restoring only works while the packages are rebuilt in the same
     * order.
     */
    @Override
    public void D0(Bundle outState) {
        // Remember the positions of the checked packages.
        ArrayList<Integer> activePositions = new ArrayList<>();
        for (int i = 0; i < channelAdapter.getCount(); i++) {
            if (channelAdapter.items.get(i).expanded) {
                activePositions.add(Integer.valueOf(i));
            }
        }
        outState.putIntegerArrayList("stateActivePositions", activePositions);
        super.D0(outState);
    }

    @Override
    public void E0() {
        super.E0();
        Analytics.setActivity(this);
        // onItemClick uses okButton, which is first assigned here.
        okButton = ((d.b.c.g_2) u0).c(DialogInterface.BUTTON_POSITIVE);
        // Reflects the default or restored selection.
        okButton.setEnabled(channelAdapter.hasCheckedItem());
    }

    @Override
    public Dialog f1(Bundle savedInstanceState) {
        final Context context;

        // Build the dialog.
        d.b.c.g_2.a builder = new d.b.c.g_2.a(C());
        AlertController.b params = builder.a;
        params.d = params.a.getText(R.string.channelPackages_title);
        builder.b(R.string.cancel, null);
        builder.c(R.string.ok, new ChannelPackagesOkListener(this));
        d.b.c.g_2 dialog = builder.a();

        dialog.c(DialogInterface.BUTTON_POSITIVE);

        context = dialog.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_channel_packages, null);

        Bundle arguments = t;
        if (arguments != null && arguments.getBoolean("firstLaunch", false)) {
            TextView textView = view.findViewById(R.id.textViewHint);
            textView.setText(R.string.channelPackages_preset);
        }

        // Creates the shared instance on first use.
        if (ChannelIdLists.instance == null) {
            ChannelIdLists.instance = new ChannelIdLists();
        }
        final ChannelIdLists channelIdLists = ChannelIdLists.instance;

        // Room for the default package plus the eight groups added below.
        ArrayList<ChannelIdLists.ChannelGroup> channelPackages = new ArrayList<>(9);

        ChannelIdLists.ChannelGroup channelPackage = new ChannelIdLists.ChannelGroup();
        channelPackage.name = "Hauptsender Deutschland";
        channelPackage.channelIds = channelIdLists.userDefaultIds;
        // The main German package starts checked, so a new dialog opens with OK enabled.
        channelPackage.expanded = true;

        channelPackages.add(channelPackage);

        // The order of these groups fixes the saved positions and the channel order chosen by OK.
        channelIdLists.addGroup(channelPackages, channelIdLists.austriaIds, "Sender Österreich");
        channelIdLists.addGroup(channelPackages, channelIdLists.switzerlandIds, "Sender Schweiz");
        channelIdLists.addGroup(channelPackages, channelIdLists.skyStarterIds, "Sky Starter");
        channelIdLists.addGroup(channelPackages, channelIdLists.skyEntertainmentIds, "Sky Entertainment (inkl. Starter)");
        channelIdLists.addGroup(channelPackages, channelIdLists.skyCinemaIds, "Sky Cinema");
        channelIdLists.addGroup(channelPackages, channelIdLists.skyPremiumHdIds, "Sky Premium HD");
        channelIdLists.addGroup(channelPackages, channelIdLists.skySportIds, "Sky Sport");
        channelIdLists.addGroup(channelPackages, channelIdLists.skyBundesligaIds, "Sky Fussball Bundesliga");

        ListView listView = view.findViewById(R.id.listView);
        channelAdapter = new ChannelPackageAdapter(context, channelPackages);
        listView.setOnItemClickListener(this);
        listView.setAdapter(channelAdapter);

        // Restore the checked packages from the saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("stateActivePositions")) {
            List<Integer> stateActivePositions = savedInstanceState.getIntegerArrayList("stateActivePositions");
            for (Integer position : stateActivePositions) {
                // Only sets flags; every saved position must be below the package count, or get
                // throws.
                channelAdapter.items.get(position).expanded = true;
            }
        }

        AlertController alertController = dialog.o;
        alertController.h = view;
        alertController.i = 0;
        alertController.n = false;

        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ChannelIdLists.ChannelGroup channelPackage = channelAdapter.items.get(position);
        channelPackage.expanded = !channelPackage.expanded;
        okButton.setEnabled(channelAdapter.hasCheckedItem());
        channelAdapter.notifyDataSetChanged();
    }
}
