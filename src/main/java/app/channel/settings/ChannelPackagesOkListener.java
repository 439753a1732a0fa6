/*
 * When OK is pressed, merges the channel ids of every checked package into one list and saves it
 * as the user's channels.
 */
package app.channel.settings;

import android.content.DialogInterface;

import app.broadcast.ChannelIdLists;
import app.broadcast.ChannelManager;

import de.greenrobot.tvguide.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ChannelPackagesOkListener implements DialogInterface.OnClickListener {

    public final ChannelPackagesDialogFragment fragment;

    public ChannelPackagesOkListener(final ChannelPackagesDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final ChannelManager repository = ((App) fragment.requireActivity().getApplication()).getChannelManager();
        // A LinkedHashSet drops ids that several packages share while keeping first-seen order:
        // packages [1, 2] and [2, 3] give [1, 2, 3].
        final Set<Integer> set = new LinkedHashSet<>();
        for (final ChannelIdLists.ChannelGroup channelPackage : fragment.channelAdapter.items) {
            if (channelPackage.checked) {
                set.addAll(Arrays.asList(channelPackage.channelIds));
            }
        }
        final List<Integer> ids = new ArrayList<>(set);
        // Save user channel ids.
        synchronized (repository) {
            repository.setUserChannels(ids, true);
        }
    }
}
