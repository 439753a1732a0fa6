/*
 * Dialog for settling a channel-list sync. It reads the pending result from the sticky
 * SyncChannelsHolder event and shows the server's channel count and time beside the local channel
 * count and last sync time. Three buttons pass the choice to listener objects that receive this
 * fragment. Cancelling removes the sticky event, so a later lookup finds none.
 */
package de.greenrobot.tvguide.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.rpc.RpcUser;

import app.prefs.SyncChannelsHolder;
import app.pelbelor.ChannelSyncClickListener;
import app.pelbelor.ChannelSyncStartListener;
import app.pelbelor.ChannelSyncCancelListener;
import app.broadcast.ChannelManager;

import org.greenrobot.eventbus.EventBus;

public class ChannelSyncDialogFragment extends DialogFragment {

  @BindView(R.id.textViewDialogSyncServerDetails)
  public TextView textServerDetails;
  @BindView(R.id.textViewDialogSyncClientDetails)
  public TextView textClientDetails;
  @BindView(R.id.buttonDialogSyncUseServerData)
  public Button buttonUseServerData;
  @BindView(R.id.buttonDialogSyncUseClientData)
  public Button buttonUseClientData;
  @BindView(R.id.buttonDialogSyncDisable)
  public Button buttonDisableSync;

  public Unbinder unbinder;
  public SyncChannelsHolder syncEvent;
  public ChannelManager channelStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogLight);

    channelStore = ((App) requireActivity().getApplication()).getChannelManager();

    syncEvent = EventBus.getDefault().getStickyEvent(SyncChannelsHolder.class);
    // With no pending event there is nothing to decide, so the dialog dismisses itself.
    // onCreateView checks again and leaves the views unfilled.
    if (syncEvent == null) {
      dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rView = inflater.inflate(R.layout.fragment_dialog_sync, container, false);
    unbinder = ButterKnife.bind(this, rView);

    if (syncEvent == null) {
      // no sync event available
      return rView;
    }

    final RpcUser.SyncChannelsResult syncResult = syncEvent.syncResult;

    // The server line shows the result's channel count and its timestamp formatted as date and
    // time.
    textServerDetails.setText(getString(R.string.sync_dialog_channels_from_date,
        syncResult.getChannelCount(),
        DateUtils.formatDateTime(requireActivity(), syncResult.getTimestamp(),
            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)));

    long userChannelTimestamp = channelStore.userChannelSync.getLastSyncTime();
    // A last sync time of 0 marks local channels that were never synced, and that picks the text
    // showing only the count.
    textClientDetails.setText((userChannelTimestamp == 0) ? getString(R.string.sync_dialog_channels_never_synced,
        channelStore.getUserChannelIds().size())
        : getString(R.string.sync_dialog_channels_from_date,
        channelStore.getUserChannelIds().size(),
        DateUtils.formatDateTime(requireActivity(), userChannelTimestamp,
            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)));

    buttonUseServerData.setOnClickListener(new ChannelSyncStartListener(this));
    buttonUseClientData.setOnClickListener(new ChannelSyncClickListener(this));
    buttonDisableSync.setOnClickListener(new ChannelSyncCancelListener(this));

    return rView;
  }

  public final void unregisterEvents() {
    // Removes the same event instance that onCreate read, so getStickyEvent no longer returns it.
    EventBus.getDefault().removeStickyEvent(this.syncEvent);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields once the view is gone; a second unbind of the same binding
    // throws.
    unbinder.unbind();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Dismissing by back press or outside touch drops the pending sync event as well.
    unregisterEvents();
  }
}
