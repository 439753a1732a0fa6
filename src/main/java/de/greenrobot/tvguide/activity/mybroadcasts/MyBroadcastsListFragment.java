/*
 * Shows the user's saved broadcasts as an expandable list and offers four buttons that open either
 * the by-channel list or the raster grid, now or at prime time. On the first activity creation it
 * builds the adapter and starts BasicInitializer. When initialization reports back through
 * onInitFinished, it loads the broadcasts and expands every group. Each resume reloads the list
 * from the favorite broadcast manager. The instance is retained across configuration changes, so
 * once firstLoad is false the adapter is not rebuilt. The activity reference is set on attach and
 * cleared on detach.
 */
package de.greenrobot.tvguide.activity.mybroadcasts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity;
import de.greenrobot.tvguide.model.MyBroadcast;

import app.logo.ExpandableListFragment;
import app.prefs.BasicInitializer;
import app.pelbelor.ChannelSyncCallback;
import app.ui.mybroadcasts.MyBroadcastAdapter;
import app.ui.mybroadcasts.MyBroadcastsChildClickListener;
import app.broadcast.FavoriteBroadcastManager;
import app.util.Analytics;
import app.time.TimeFormatter;

import java.util.List;

public class MyBroadcastsListFragment extends ExpandableListFragment implements BasicInitializer.DashboardCallback, View.OnClickListener {
    /**
     * Stays true until onInitFinished runs. While it is true, every onActivityCreated rebuilds the
     * adapter and restarts the initializer; after that, the retained instance reuses its adapter.
     */
    public boolean firstLoad = true;
    public FragmentActivity activity;
    /**
     * Null until onActivityCreated builds it; loadUserBroadcasts dereferences it without a check,
     * so it must only run after that point.
     */
    public MyBroadcastAdapter adapter2;
    public ChannelSyncCallback callbacks;
    public List<MyBroadcast> userBroadcasts;
    /**
     * Set by the host activity in two-pane mode and copied into showCategoryLabel when the adapter
     * is built.
     */
    public boolean isSelectable;

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so broadcasts saved or removed on other screens
        // appear when the user returns.
        loadUserBroadcasts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstLoad) {
            adapter2 = new MyBroadcastAdapter((App) getActivity().getApplication());
            adapter2.showCategoryLabel = this.isSelectable;
            setAdapter(adapter2);
            // Passes this fragment as the DashboardCallback; completion arrives in onInitFinished.
            BasicInitializer.start(activity, this);
        }

        ensureList();
        // Set on every call, even after the first load, because the list view is recreated along
        // with the fragment's view while the fragment itself is retained.
        mList.setOnChildClickListener(new MyBroadcastsChildClickListener(this));
    }

    @Override
    public void onInitFinished() {
        firstLoad = false;
        loadUserBroadcasts();
        // Expand all groups
        int groupCount = mAdapter.getGroupCount();
        // Expands each group in turn. On the first RuntimeException the error is recorded and the
        // loop stops, leaving the remaining groups collapsed.
        for (int i = 0; i < groupCount; i++) {
            try {
                ensureList();
                mList.expandGroup(i);
            } catch (final RuntimeException e) {
                Analytics.recordError(e);
                break;
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity; onClick needs this
        // reference to start activities.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment survives configuration changes, so its fields, including adapter2 and
        // firstLoad, persist while activity and callbacks are reset through attach and detach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        // Both references are cleared so the retained fragment does not keep the old activity
        // after it detaches.
        activity = null;
        callbacks = null;
        super.onDetach();
    }

    public final void loadUserBroadcasts() {
        FavoriteBroadcastManager userBroadcastManager = App.getInstance().getUserBroadcastManager();
        // The manager's list is refreshed before its userBroadcasts field is read, so the adapter
        // gets the current saves.
        FavoriteBroadcastManager.refreshBroadcasts(userBroadcastManager);
        List<MyBroadcast> userBroadcasts = userBroadcastManager.userBroadcasts;
        this.userBroadcasts = userBroadcasts;
        adapter2.setItems(userBroadcasts);
        // The empty view is hidden and the list shown only when a view exists and at least one
        // broadcast is saved. An empty result leaves the visibility unchanged.
        if (getView() != null && !userBroadcasts.isEmpty()) {
            ensureList();
            mList.getEmptyView().setVisibility(View.GONE);
            ensureList();
            mList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_broadcasts_list, container, false);
        // All four buttons go through onClick, which picks the target by view id.
        rootView.findViewById(R.id.buttonByChannelNow).setOnClickListener(this);
        rootView.findViewById(R.id.buttonByChannelPrimeTime).setOnClickListener(this);
        rootView.findViewById(R.id.buttonRasterNow).setOnClickListener(this);
        rootView.findViewById(R.id.buttonRasterPrimeTime).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Each case replaces the placeholder intent with one aimed at the chosen screen.
        switch (v.getId()) {
            case R.id.buttonByChannelNow:
                intent = new Intent(activity, BroadcastsByChannelListActivity.class);
                break;
            case R.id.buttonByChannelPrimeTime:
                intent = new Intent(activity, BroadcastsByChannelListActivity.class);
                // For prime time, the by-channel list receives the evening time under
                // EXTRA_START_TIME. The raster version uses INTENT_EXTRA_INIT_TIME, the key that
                // RasterActivity.onNewIntent reads.
                intent.putExtra("EXTRA_START_TIME", TimeFormatter.getEveningMillis());
                break;
            case R.id.buttonRasterNow:
                // The raster target class comes from the app's intents configuration, not from a
                // fixed class.
                Class rasterActivity = App.getInstance().getIntents().rasterActivityClass;
                intent = new Intent(activity, rasterActivity);
                break;
            case R.id.buttonRasterPrimeTime:
                rasterActivity = App.getInstance().getIntents().rasterActivityClass;
                intent = new Intent(activity, rasterActivity);
                intent.putExtra("INTENT_EXTRA_INIT_TIME", TimeFormatter.getEveningMillis());
                break;
        }
        activity.startActivity(intent);
    }
}
