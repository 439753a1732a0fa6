/*
 * Shows the special event's broadcasts that start after today's midnight, grouped in an expandable
 * list. onCreate builds the adapter from the event and registers on the EventBus, and onDestroy
 * unregisters. Each resume and each SpecialEventUpdated post rebuilds the rows from the event's
 * broadcast list. A child click passes the row id to the hosting activity.
 */
package app.main.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import app.pelbelor.ChannelSyncCallback;
import app.time.TimeFormatter;
import app.logo.ExpandableListFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialBroadcastsFragment extends ExpandableListFragment {
    public SpecialBroadcastAdapter adapter3;
    public SpecialEvent event;
    public boolean needsReload;

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the rows and expands every group each time the fragment comes back to the
        // foreground.
        if(event!=null)
            reloadBroadcasts(true);
        else
            event.refreshInBackground(getActivity(),true);

        // onCreate passes this flag to reloadBroadcasts; onCreate runs before onResume, so on a
        // new instance it is still false there.
        needsReload = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ensureList();
        // The details container exists only in the two-pane layout, where the clicked row stays
        // marked.
        boolean details = getActivity().findViewById(R.id.containerBroadcastListDetails)!=null;
        if(details) {
            ensureList();
            mList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        }

        ensureList();
        mList.setOnChildClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get returns null outside the event's date range.
        event = SpecialEvent.get(getActivity());

        setHasOptionsMenu(true);

        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        adapter3 = new SpecialBroadcastAdapter(event, (App) getActivity().getApplication());
        // Fills the adapter before it is attached, so the list starts with data.
        reloadBroadcasts(needsReload);
        setAdapter(adapter3);
    }

    public final void reloadBroadcasts(boolean scrollToNow) {
        // Midnight of today, so broadcasts that already started earlier today still show.
        final long todayMillis = TimeFormatter.getDayStartMillis(System.currentTimeMillis());
        ArrayList<SpecialBroadcast> l = new ArrayList<SpecialBroadcast>();
        // Copies the matching entries, so the adapter does not share the event's list, which
        // loadFeed changes on another thread.
        for (SpecialBroadcast b : event.broadcastList)
            if(b.startMillis>todayMillis)
                l.add(b);
        adapter3.setItems(l);
        // Despite its name, the flag expands every group rather than scrolling.
        if(scrollToNow) {
            final int groupCount = adapter3.getGroupCount();
            for(int i=0; i<groupCount; ++i) {
                ensureList();
                mList.expandGroup(i);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_special_broadcasts_list, container, false);
        ViewGroup adContainer = (ViewGroup) v.findViewById(R.id.containerAd);
        App.getInstance().getAdMediator().showAd(getActivity(), adContainer);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
        ((ChannelSyncCallback)getActivity()).onProgress(l);
        // The child row id becomes the onProgress argument. Returning true marks the click as
        // handled.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(SpecialEvent.SpecialEventUpdated ev) {
        // MAIN_ORDERED delivers on the main thread, so posts from the background loader can touch
        // the adapter. Groups are not re-expanded here.
        reloadBroadcasts(false);
    }
}
