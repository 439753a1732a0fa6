package de.greenrobot.tvguide.activity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.channel.settings.ChannelOrderAdapter;
import app.channel.settings.ChannelOrderDragListener;
import app.channel.settings.SettingsPagerAdapter;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.widget.TouchListView;

/**
 * The user's channels in their order; a row dragged by its handle is dropped at a new place
 * (TouchListView stores the order through ChannelOrderDragListener).
 */
public class ChannelSettingsOrderFragment extends Fragment implements SettingsPagerAdapter.Refreshable {
    public ChannelOrderAdapter adapter;
    public TouchListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (TouchListView) inflater.inflate(R.layout.fragment_channel_settings_order, container, false);
        // the row layout's handle and height (the list's own attributes are not declared as resources)
        listView.dragHandleId = R.id.dragHandle;
        // This is the row height in pixels from the dimension. It must match the row layout, and
        // the drag positions depend on it.
        listView.itemHeight = getResources().getDimensionPixelSize(R.dimen.settings_channelRowHeight);
        adapter = new ChannelOrderAdapter((App) requireActivity().getApplication());
        listView.setAdapter(adapter);
        // A drop is stored as the new channel order through ChannelOrderDragListener.
        listView.setDropListener(new ChannelOrderDragListener(this));
        adapter.reload();
        return listView;
    }

    @Override
    public void refresh() {
        // A refresh before onCreateView is ignored. The view then loads the order itself.
        if (adapter != null) {
            adapter.reload();
        }
    }
}
