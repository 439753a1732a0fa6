/*
 * Lists every channel in one of two views over the same data: a flat ListView with letter sections
 * and an ExpandableListView by group. Both are fed from the App's ChannelManager and drawn by one
 * shared ChannelRowRenderer. onCreateView wires the adapters, fills both lists and shows one of
 * them; switching the order only swaps visibility. refresh rebuilds both from the manager. It is
 * called as a Refreshable and whenever a channel logo finishes loading.
 */
package de.greenrobot.tvguide.activity.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.broadcast.ChannelManager;
import app.channel.settings.AddRemoveMenuClickListener;
import app.channel.settings.ChannelGroupAdapter;
import app.channel.settings.ChannelLetterAdapter;
import app.channel.settings.ChannelPackagesDialogFragment;
import app.channel.settings.ChannelRowRenderer;
import app.channel.settings.SettingsPagerAdapter;
import app.logo.ChannelLogoLoader;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

/**
 * All channels with a check box each, by letter (alphabeticOrder) or by group; a tap adds or removes the channel
 * (ChannelRowRenderer.toggleChannel). The menu switches the order and opens the channel packages.
 */
public class ChannelSettingsAddRemoveFragment extends Fragment implements ChannelRowRenderer.RowCallbacks,
        SettingsPagerAdapter.Refreshable {
    /**
     * Starts true, so a new view shows the letter list first.
     */
    public boolean alphabeticOrder = true;
    public ChannelManager channelManager;
    public Activity activity;
    public AlertDialog messageDialog;
    public ChannelLetterAdapter letterAdapter;
    public ChannelGroupAdapter groupAdapter;
    public ListView letterList;
    public ExpandableListView groupList;
    public MenuItem sortItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        activity = requireActivity();
        App app = (App) activity.getApplication();
        channelManager = app.getChannelManager();
        // The cast requires ChannelSettingsActivity as host; any other activity throws
        // ClassCastException here.
        ChannelSettingsActivity settingsActivity = (ChannelSettingsActivity) activity;
        // Each logo that finishes loading calls refresh, which refills and redraws both lists so
        // the bitmap appears.
        ChannelRowRenderer renderer = new ChannelRowRenderer(app, activity, this, ChannelLogoLoader.create((url, bitmap) -> refresh()));
        letterAdapter = new ChannelLetterAdapter(settingsActivity, renderer);
        letterAdapter.repository = channelManager;
        groupAdapter = new ChannelGroupAdapter(settingsActivity, renderer);
        groupAdapter.repository = channelManager;
        View view = inflater.inflate(R.layout.fragment_channel_settings_add_remove, container, false);
        letterList = view.findViewById(R.id.listViewChannelLetters);
        groupList = view.findViewById(R.id.listViewChannelGroups);
        // The data is filled before the adapters are attached, so the first layout already shows
        // all channels.
        fillLists();
        letterList.setAdapter(letterAdapter);
        groupList.setAdapter(groupAdapter);
        setListMode(alphabeticOrder, false);
        return view;
    }

    /** The letter list: a header per sort key ("0-9" for digits), then its channels by name. */
    public void fillLists() {
        // The four structures index into one another and are rebuilt together; refresh calls this
        // again, and leftovers would shift every position.
        letterAdapter.items.clear();
        letterAdapter.sectionTitles.clear();
        letterAdapter.sectionPositions.clear();
        letterAdapter.positionSections.clear();
        // Starting from char 0 makes the first channel open a section unless its sort key is
        // itself char 0.
        char letter = 0;
        // sortedIds must be grouped by sort key, because a header is added whenever the key
        // differs from the previous one. A key seen again later would get a second header and
        // overwrite its sectionPositions entry.
        for (int channelId : channelManager.sortedIds) {
            char key = channelManager.getSortKey(channelId);
            if (key != letter) {
                letter = key;
                String title = key == '0' ? "0-9" : Character.toString(key);
                // Example: keys '0','0','A' give items [header 0-9, channel, channel, header A,
                // channel]. positionSections then maps 0→0 and 3→1, sectionPositions maps "0-9"→0
                // and "A"→3, and sectionTitles is ["0-9","A"].
                letterAdapter.positionSections.put(letterAdapter.items.size(), letterAdapter.sectionTitles.size());
                letterAdapter.sectionPositions.put(title, letterAdapter.items.size());
                letterAdapter.sectionTitles.add(title);
                letterAdapter.items.add(letterAdapter.new ChannelListItem(key));
            }
            letterAdapter.items.add(letterAdapter.new ChannelListItem(channelId));
        }
        // The group adapter shares the manager's groupNames reference and takes a fresh
        // getChannelGroups result on each fill.
        groupAdapter.groupTitles = channelManager.groupNames;
        groupAdapter.childrenByGroup = channelManager.getChannelGroups();
    }

    /**
     * The hidden list is GONE so it takes no space. Only the shown list fades in, and only when
     * animate is true; onCreateView passes false.
     */
    public void setListMode(boolean alphabetic, boolean animate) {
        View shown = alphabetic ? letterList : groupList;
        letterList.setVisibility(alphabetic ? View.VISIBLE : View.GONE);
        groupList.setVisibility(alphabetic ? View.GONE : View.VISIBLE);
        if (animate) {
            shown.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
        }
    }

    /** The item offers the other order. */
    public void updateSortMenuIcon() {
        // sortItem is null until the options menu exists, so earlier calls do nothing;
        // onCreateOptionsMenu calls this once the item is made.
        if (sortItem != null) {
            sortItem.setIcon(alphabeticOrder ? android.R.drawable.ic_menu_agenda : android.R.drawable.ic_menu_sort_alphabetically);
            sortItem.setTitle(alphabeticOrder ? R.string.channelSettings_sortGroups : R.string.channelSettings_sortAlphabetic);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added with the groups title and then set by updateSortMenuIcon to match
        // alphabeticOrder.
        sortItem = menu.add(R.string.channelSettings_sortGroups);
        sortItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        sortItem.setOnMenuItemClickListener(new AddRemoveMenuClickListener(this));
        updateSortMenuIcon();
        // Returning true marks the click as handled.
        menu.add(R.string.channelPackages_title).setOnMenuItemClickListener(item -> {
            ChannelPackagesDialogFragment.showDialog(getParentFragmentManager(), false);
            return true;
        });
    }

    @Override
    public void refresh() {
        // letterAdapter is set only in onCreateView, so a refresh before the view exists is
        // skipped. Both adapters are notified after the data has been rebuilt.
        if (letterAdapter != null) {
            fillLists();
            letterAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    }
}
