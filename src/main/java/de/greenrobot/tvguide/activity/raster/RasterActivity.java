/*
 * Hosts the program grid fragment and, in layouts that contain fragmentAndButtonContainer, a
 * details panel beside it. Selecting a broadcast goes through onProgress: in dual-pane mode it
 * puts a BroadcastDetailsFragment on the back stack in that panel, otherwise it starts
 * BroadcastDetailsActivity. selectedBroadcastId, where 0 means none, is shared by onProgress, back
 * handling, clearDetailSelection and the saved state. Between onResume and onPause the activity is
 * registered on EventBus. It rebuilds the grid on genre changes, clears the selection when a day
 * is chosen, and shows a broadcast on TimeValue events. onNewIntent can open a broadcast or move
 * the grid to a start time.
 */
package de.greenrobot.tvguide.activity.raster;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.model.Broadcast;

import app.core.Log;

import app.prefs.BasicInitializer;
import app.pelbelor.ChannelSyncCallback;
import app.pelbelor.DaySpinnerFragment;
import app.pelbelor.ToolbarActivity;
import app.broadcast.alarm.AlarmDialogFragment;
import app.broadcast.alarm.BroadcastDetailsFragment;
import app.prefs.TimeValue;
import app.prefs.Timestamp;
import app.util.Analytics;
import raster.view.BackButtonListener;
import raster.view.RasterFragment;
import raster.view.RasterView;
import raster.view.RenderInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RasterActivity extends ToolbarActivity implements ChannelSyncCallback, AlarmDialogFragment.Listener, BroadcastDetailsFragment.BroadcastDetailsContract {

    /**
     * Null in single-pane layouts; every use outside dual-pane paths is null-checked.
     */
    public ViewGroup detailsContainer;
    public long selectedBroadcastId;
    public RasterFragment rasterFragment;
    public View hideView;
    /**
     * While false, onProgress records the selection but runs no fragment transaction.
     */
    public boolean isResumed;
    public boolean isDualPane;
    public FragmentManager fragmentManager;

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is hidden on this screen; a home selection, if it arrives, finishes the
            // activity.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public final boolean openBroadcastFromIntent(Intent intent) {
        // An ID of 0 means no broadcast was requested, and the method returns false so callers can
        // try other extras.
        long broadcastId = intent.getLongExtra("EXTRA_BROADCAST_ID", 0L);
        if (broadcastId != 0L) {
            showBroadcastById(broadcastId);
            return true;
        } else {
            return false;
        }
    }

    public void showRaster() {
        DaySpinnerFragment.showDaySpinner(getSupportFragmentManager(), "raster", 0L);
        setupToolbar();
    }

    public final void showBroadcastById(long broadcastId) {
        App app = (App) this.getApplication();
        // An unknown ID is only logged and leaves the grid unchanged.
        Broadcast broadcast = app.getBroadcastManager().getBroadcast(broadcastId);
        if (broadcast != null) {
            rasterFragment.showBroadcast(broadcast);
        } else {
            Log.i("No broadcast stored for ID " + broadcastId);
        }
    }

    public final void clearDetailSelection() {
        try {
            // Pops every back stack entry, so all stacked details fragments go. A failure is
            // recorded, not thrown, so the panel is still hidden and the selection reset.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            Analytics.recordError(e);
        }
        if (detailsContainer != null) {
            detailsContainer.setVisibility(View.GONE);
        }
        RasterFragment rasterFragment = this.rasterFragment;
        RasterView rasterView = rasterFragment.getRasterView();
        // The grid's selection is cleared with -1, while this activity's own "none" value is 0.
        if (rasterView != null) {
            rasterFragment.getDataSource().setSelectedId(-1L);
            rasterView.invalidate();
        }
        selectedBroadcastId = 0L;
    }

    @Override
    public void onFinished() {
        if (isDualPane) {
            clearDetailSelection();
        }
    }

    @Override
    public void onAlarmChanged() {
        // The options menu and the grid are both redrawn so any alarm indicators match the new
        // state.
        invalidateOptionsMenu();
        RasterView rasterView = rasterFragment.getRasterView();
        if (rasterView != null) {
            rasterView.invalidate();
        }
    }

    @Override
    public void onProgress(long broadcastId) {
        // The ID is stored before the resume check, so a selection made while paused is remembered
        // but not shown.
        this.selectedBroadcastId = broadcastId;
        if (isDualPane) {
            if (!isResumed) {
                return;
            }
            try {
                // The old stack is cleared first, so after the commit the stack holds just this
                // details entry, unless the details fragment pushes more.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                Analytics.recordError(e);
            }
            detailsContainer.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentDetailsContainer, BroadcastDetailsFragment.newInstance(broadcastId));
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intent intent = new Intent(this, BroadcastDetailsActivity.class);
            intent.putExtra("EXTRA_BROADCAST_ID", broadcastId);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With a selection in dual-pane mode, back pops one entry if more than one is stacked;
        // with one or none, it clears the selection and hides the panel. If the fragment manager
        // rejects the change, the default back behaviour runs.
        if (isDualPane && selectedBroadcastId != 0L) {
            try {
                FragmentManager fragmentManager = this.fragmentManager;
                int backStackCount = fragmentManager.getBackStackEntryCount();
                if (backStackCount > 1) {
                    this.fragmentManager.popBackStack();
                } else {
                    clearDetailSelection();
                }
            } catch (IllegalStateException e) {
                Log.e("Could not remove details fragment", e);
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here as well as in onResume, so selections made during creation are shown.
        isResumed = true;
        setContentView(R.layout.activity_raster);
        fragmentManager = getSupportFragmentManager();
        View detailsFragmentContainer = findViewById(R.id.fragmentAndButtonContainer);
        isDualPane = detailsFragmentContainer != null;
        detailsContainer = (RelativeLayout) detailsFragmentContainer;
        rasterFragment = (RasterFragment) getSupportFragmentManager().findFragmentById(R.id.rasterFragment);

        // After recreation the fragment manager restores the grid fragment, so a new one is built
        // only when none exists. Here -1L and -1 mean no saved scroll position.
        if (rasterFragment == null) {
            rasterFragment = RasterFragment.newInstance(isDualPane, -1L, -1);
            FragmentManager rasterFragmentManager = getSupportFragmentManager();
            FragmentTransaction rasterFragmentManagerTransaction = rasterFragmentManager.beginTransaction();
            rasterFragmentManagerTransaction.add(R.id.rasterFragment, rasterFragment);
            rasterFragmentManagerTransaction.commit();
        }

        if (isDualPane) {
            hideView = findViewById(R.id.hideView);
            // Clicks on hideView act like back.
            hideView.setOnClickListener(new BackButtonListener(this));
            if (savedInstanceState != null) {
                // The saved ID is stored only while the panel was visible; the panel is reopened
                // only for a non-zero ID.
                this.selectedBroadcastId = savedInstanceState.getLong("SELECTED_BROADCAST_ID");
                if (selectedBroadcastId != 0L) {
                    detailsContainer.setVisibility(View.VISIBLE);
                }
            }
            // The intent's broadcast is opened only when no selection was restored, so a restored
            // selection is not replaced on recreation.
            boolean selectedBroadcast = this.selectedBroadcastId == 0L;
            if (selectedBroadcast) {
                openBroadcastFromIntent(getIntent());
            }
        } else {
            // In single-pane mode, a details fragment restored from an earlier dual-pane layout is
            // removed. executePendingTransactions applies the removal at once.
            Fragment detailFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentDetailsContainer);
            if (detailFragment != null) {
                timber.log.Timber.d("Remove now unused details fragment.", new Object[0]);
                FragmentManager removeDetailFragmentManager = getSupportFragmentManager();
                FragmentTransaction removeDetailFragmentManagerTransaction = removeDetailFragmentManager.beginTransaction();
                removeDetailFragmentManagerTransaction.remove(detailFragment);
                removeDetailFragmentManagerTransaction.commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        }

        showRaster();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (hideView != null) {
            hideView.setOnClickListener(null);
        }
        // Called before super.onDestroy.
        BasicInitializer.handleActivityDestroy(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PelbeLorFragment.GenreChangedEvent event) {
        // The grid is rebuilt with the current scroll time and vertical position, so the view
        // stays where it was. If the view does not exist yet, both values fall back to -1.
        if (rasterFragment != null) {
            boolean isUseDualPanelMode = this.isDualPane;
            RasterView rasterView = this.rasterFragment.getRasterView();
            long startTime2 = rasterView != null ? rasterView.getRenderInfo().scrollTime : -1L;
            rasterView = this.rasterFragment.getRasterView();
            int startTime3 = rasterView != null ? rasterView.getRenderInfo().scrollPositionY : -1;
            rasterFragment = RasterFragment.newInstance(isUseDualPanelMode, startTime2, startTime3);
        } else {
            rasterFragment = RasterFragment.newInstance(isDualPane, -1L, -1);
        }
        FragmentManager rasterFragmentManager = getSupportFragmentManager();
        FragmentTransaction rasterFragmentManagerManagerTransaction = rasterFragmentManager.beginTransaction();
        rasterFragmentManagerManagerTransaction.replace(R.id.rasterFragment, rasterFragment);
        rasterFragmentManagerManagerTransaction.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so onSaveInstanceState and later reads see the new extras.
        setIntent(intent);
        boolean isIntentNotFilledWithBroadcastExtra = !openBroadcastFromIntent(intent);
        if (isIntentNotFilledWithBroadcastExtra && intent.hasExtra("INTENT_EXTRA_INIT_TIME")) {
            long currentTime = System.currentTimeMillis();
            long startTime = intent.getLongExtra("INTENT_EXTRA_INIT_TIME", currentTime);
            // The grid starts 1.5 hours (5,400,000 ms) before the requested time; a requested
            // 20:15 scrolls the grid to 18:45.
            startTime -= 3 * 60 * 60 * 1000 / 2;
            RasterView rasterView = rasterFragment.getRasterView();
            // Without a view, the time is handed to the fragment for when its view is created;
            // otherwise the render window is moved at once.
            if (rasterView == null) {
                // schedule for later
                rasterFragment.setSavedTimeLeft(startTime);
            } else {
                // update immediately
                RenderInfo renderInfo = rasterView.getRenderInfo();
                renderInfo.scrollTime = startTime;
                // The end time keeps the visible duration unchanged, and updateDayRange
                // recalculates the day range from the new window.
                renderInfo.endTime = startTime + renderInfo.visibleDuration;
                renderInfo.updateDayRange();
            }
            // Any open details are cleared after the time jump.
            clearDetailSelection();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Unregistering here mirrors the register call in onResume, so events are handled only
        // while resumed.
        EventBus.getDefault().unregister(this);
        isResumed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Timestamp event) {
        Log.d("Received DayChosenEvent");
        if (isDualPane) {
            clearDetailSelection();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(TimeValue event) {
        if (isDualPane) {
            // The event's timeMillis is used as the broadcast ID and looked up with
            // showBroadcastById.
            showBroadcastById(event.timeMillis);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        isResumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // In dual-pane mode an open panel saves its ID. Otherwise the broadcast extra is removed
        // from the intent, so recreation does not reopen it through openBroadcastFromIntent.
        if (isDualPane) {
            if (detailsContainer != null && detailsContainer.getVisibility() == View.VISIBLE) {
                outState.putLong("SELECTED_BROADCAST_ID", selectedBroadcastId);
            } else {
                getIntent().removeExtra("EXTRA_BROADCAST_ID");
            }
        }
    }

    @Override
    public void onDetailsChanged() {
    }
}
