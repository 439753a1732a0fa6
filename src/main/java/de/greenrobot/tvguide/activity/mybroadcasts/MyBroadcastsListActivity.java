/*
 * Hosts the user's saved broadcasts list fragment and hands it this activity as its callbacks
 * target. In two-pane layouts it turns the list into a single-choice, selectable list and shows
 * category labels. On resume, if nothing is selected yet, it opens details for the next saved
 * broadcast from the favorite manager. When details change, it refreshes the fragment's adapter so
 * the rows redraw.
 */
package de.greenrobot.tvguide.activity.mybroadcasts;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.MyBroadcast;

import app.core.Log;

import app.broadcast.FavoriteBroadcastManager;
import app.pelbelor.BroadcastGroupedAdapter;
import app.pelbelor.BroadcastListActivityBase;

public class MyBroadcastsListActivity extends BroadcastListActivityBase {

    public MyBroadcastsListFragment listFragment;

    @Override
    public void setupContent() {
        setContentView(R.layout.activity_my_broadcasts_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BroadcastsByChannelListActivity - onCreate ");
        // The cast requires the view with R.id.broadcasts in this layout to hold a
        // MyBroadcastsListFragment; a different fragment there throws ClassCastException.
        listFragment = (MyBroadcastsListFragment) fragmentManager.findFragmentById(R.id.broadcasts);

        if (hasDetailsPane) {
            // ensureList is called before each mList access so the list view is bound first.
            listFragment.ensureList();
            listFragment.mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listFragment.isSelectable = true;
            BroadcastGroupedAdapter adapter2 = listFragment.adapter2;
            // adapter2 is null until the fragment's onActivityCreated has run, so the label flag
            // is set only if the adapter already exists.
            if (adapter2 != null) {
                adapter2.showCategoryLabel = true;
                listFragment.ensureList();
                listFragment.mList.invalidate();
            }
        }

        listFragment.callbacks = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        getStore().register(this);
        getStore().showAd(this, (ViewGroup) findViewById(R.id.containerAd));

        // A selectedBroadcastId of 0 means no selection, so the next saved broadcast is opened
        // only when the user has not picked one, and an existing choice survives resume.
        if (hasDetailsPane && selectedBroadcastId == 0L) {
            MyBroadcast nextBroadcast = FavoriteBroadcastManager.getInstance().getNextBroadcast();
            if (nextBroadcast != null) {
                onProgress(nextBroadcast.getId());
            }
        }
    }

    @Override
    public void onDetailsChanged() {
        // The adapter can still be null before the fragment has built it, hence the check.
        BaseAdapter adapter2 = listFragment.adapter2;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }
}
