package de.greenrobot.tvguide.activity.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.broadcast.channel.BroadcastPageClickListener;
import app.broadcast.channel.BroadcastPageListener;
import app.broadcast.channel.ChannelBroadcastsAdapter;
import app.broadcast.channel.ChannelGalleryAdapter;
import app.broadcast.channel.FavoriteToggleListener;
import app.pelbelor.ChannelSyncCallback;
import app.prefs.BasicInitializer;
import app.prefs.ItemWrapper;
import app.prefs.Timestamp;
import app.time.TimeFormatter;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * A channel strip over a pager with one page per user channel, each listing that channel's
 * broadcasts of the shown day in time order. A row tap reports the broadcast to the activity
 * (ChannelSyncCallback); its icons toggle the favourite or open the reminder dialog.
 */
public class BroadcastsByChannelListFragment extends Fragment implements BasicInitializer.DashboardCallback,
        ViewPager.OnPageChangeListener {
    public ViewPager pager;
    public Gallery gallery;
    public ChannelGalleryAdapter galleryAdapter;
    public ChannelPagerAdapter pagerAdapter;
    public List<Channel> channels;
    /** The shown day (yyyymmdd) and the time whose broadcast each page starts at. */
    public int day;
    public long startTime;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_broadcasts_by_channel_list, container, false);
        gallery = rootView.findViewById(R.id.galleryChannels);
        pager = rootView.findViewById(R.id.pagerChannels);
        // Without the extra, the pages start at the current time. The day is always derived from
        // this value.
        startTime = requireActivity().getIntent().getLongExtra("EXTRA_START_TIME", System.currentTimeMillis());
        day = TimeFormatter.getDateInt(startTime);
        // Strip and pager stay empty until onInitFinished. Before that, pagerAdapter is null, and
        // the event handlers skip their work.
        BasicInitializer.start(requireActivity(), this);
        return rootView;
    }

    /** The user's channels are known: fills strip and pager and opens the requested channel. */
    @Override
    public void onInitFinished() {
        App app = App.getInstance();
        channels = app.getChannelManager().getUserChannels();
        galleryAdapter = new ChannelGalleryAdapter(app);
        galleryAdapter.channels = channels;
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new BroadcastPageClickListener(this));
        pagerAdapter = new ChannelPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        // If the extra is missing (-1) or no user channel matches, the first page is kept. If
        // several channels match, the last one wins, because the loop does not break.
        int channelId = requireActivity().getIntent().getIntExtra("EXTRA_CHANNEL_ID", -1);
        int position = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getIdAsInt() == channelId) {
                position = i;
            }
        }
        pager.setCurrentItem(position, false);
        // ViewPager reports no selection for the page it already holds, such as position 0 right
        // after setAdapter, so the strip is marked here directly.
        onPageSelected(position);
        // The pages first show what the store already holds. When a block is stored, the
        // ItemWrapper handler rebuilds them.
        app.getBroadcastManager().loadDay(day);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        refreshRows(); // a mark or reminder changed while the list was hidden (details on phones)
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onPageSelected(int position) {
        // The strip's highlight follows the pager. Swiping the pager selects the channel in the
        // strip.
        galleryAdapter.selectedPosition = position;
        galleryAdapter.notifyDataSetChanged();
        gallery.setSelection(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Another day was chosen: the pages show it from its start. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Timestamp event) {
        startTime = event.timeMillis;
        day = TimeFormatter.getDateInt(startTime);
        if (pagerAdapter != null) {
            // getItemPosition answers POSITION_NONE, so every page is recreated and reads the new
            // day and start time.
            pagerAdapter.notifyDataSetChanged();
            App.getInstance().getBroadcastManager().loadDay(day);
        }
    }

    /** A block of broadcasts was stored: the pages are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ItemWrapper event) {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /** Redraws the rows of the pages in place (marks and reminders changed). */
    public void refreshRows() {
        // Only the pages the pager currently holds as children are redrawn. Other pages read fresh
        // data when they are instantiated. Before onInitFinished there are no children. Every
        // child is a ListView, because instantiateItem adds nothing else.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ((BaseAdapter) ((ListView) pager.getChildAt(i)).getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * One ListView per channel, read from the store for the shown day whenever the pages are
     * rebuilt (getItemPosition answers POSITION_NONE).
     */
    public static class ChannelPagerAdapter extends PagerAdapter {
        /**
         * channels, day and startTime are read from the fragment each time a page is built, not
         * copied here.
         */
        public final BroadcastsByChannelListFragment outer;

        public ChannelPagerAdapter(BroadcastsByChannelListFragment outer) {
            this.outer = outer;
        }

        @Override
        public int getCount() {
            // Only called once the adapter is set in onInitFinished, which is after channels has
            // been filled.
            return outer.channels.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            App app = App.getInstance();
            ChannelBroadcastsAdapter adapter = new ChannelBroadcastsAdapter(app);
            // Read from the store on every instantiate. A rebuild therefore shows newly stored
            // broadcasts.
            List<Broadcast> broadcasts = app.getBroadcastManager()
                    .getBroadcastsForDay(outer.channels.get(position).getIdAsInt(), outer.day);
            adapter.broadcasts = broadcasts;
            adapter.reminderClickListener = new BroadcastPageListener(this);
            adapter.markClickListener = new FavoriteToggleListener(outer.requireActivity(), adapter);
            ListView listView = new ListView(container.getContext());
            listView.setAdapter(adapter);
            // The row's item id, as ChannelBroadcastsAdapter provides it, is reported to the
            // hosting activity as the broadcast.
            listView.setOnItemClickListener((parent, view, row, id) ->
                    ((ChannelSyncCallback) outer.requireActivity()).onProgress(id));
            // starts at the broadcast running at the start time
            for (int i = 0; i < broadcasts.size(); i++) {
                // Picks the first broadcast ending after startTime. Example: for a start at 20:15,
                // a 19:30–20:15 show is passed over and the one from 20:15 to 21:00 is selected.
                // If none matches, the list stays at the top.
                if (broadcasts.get(i).getEnd() > outer.startTime) {
                    listView.setSelection(i);
                    break;
                }
            }
            container.addView(listView);
            return listView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes every notifyDataSetChanged destroy and recreate all pages instead of keeping
            // the old lists.
            return POSITION_NONE;
        }
    }
}
