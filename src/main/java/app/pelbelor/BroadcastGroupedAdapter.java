/*
 * Shows broadcasts as an expandable list grouped by day, reusing the row binding of
 * BroadcastListAdapter. setItems is the entry point: it sorts the items by begin time and then
 * channel order, puts them into day buckets in groupedItems, and builds groupKeys and groupLabels
 * as parallel arrays indexed by group position. Every group and child lookup goes through
 * groupKeys into groupedItems, so these three must only change together, as setItems does. Child
 * rows use the flat row layout and add a category label switch, a small alarm icon and a bottom
 * divider.
 */
package app.pelbelor;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import app.broadcast.ChannelManager;
import app.broadcast.FavoriteBroadcastManager;
import app.util.DayLabelProvider;
import app.time.TimeFormatter;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * ExpandableListAdapter and BroadcastListAdapter in one.
 */
public abstract class BroadcastGroupedAdapter<T> extends BroadcastListAdapter implements ExpandableListAdapter {
    /**
     * Day key from TimeFormatter.toDateInt mapped to that day's items; each setItems call rebuilds
     * it from scratch.
     */
    public final SparseArray<List<T>> groupedItems = new SparseArray<>();
    public final DayLabelProvider dateFormatter;
    public final Comparator<T> comparator;
    /**
     * Flat list behind getCount and getItem; it is the caller's list itself, sorted in place by
     * setItems.
     */
    public List<T> items;
    /**
     * Aligned with groupKeys: groupLabels[i] is the label for the day groupKeys[i].
     */
    public String[] groupLabels;
    public int[] groupKeys;
    public boolean showCategoryLabel;
    public boolean showHeaders;
    public boolean expandAll;

    public BroadcastGroupedAdapter(App app) {
        super(app);
        float density = context.getResources().getDisplayMetrics().density;
        // Orders by begin time first, then by the user's channel order, for the flat list and for
        // each day.
        comparator = new ChannelOrderComparator(app.getChannelManager());
        dateFormatter = DayLabelProvider.create(context, false);
    }

    @Override
    public Broadcast getItem(int position) {
        // Null before setItems or for an empty list; otherwise position indexes the flat sorted
        // list, not a group.
        if (items == null || items.size() == 0) {
            return null;
        }
        return toBroadcast(items.get(position));
    }

    /**
     * Binds the shared row fields, then the child-only parts. The category label turns invisible
     * rather than gone so titles stay aligned. The divider shows only under the last child of a
     * group that is not the last group: isLast true with isLastGroup false gives a divider, and
     * every other pair hides it.
     */
    public void bindChildView(View view, Broadcast broadcast, final int position, boolean isLast, boolean isLastGroup) {
        bindView(view, broadcast, position);

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.categoryView.setVisibility(showCategoryLabel ? View.VISIBLE : View.INVISIBLE);
        boolean alarmSet = FavoriteBroadcastManager.getInstance().hasAlarm(broadcast.getId());
        holder.tinyAlarmIcon.setVisibility(alarmSet ? View.VISIBLE : View.GONE);
        holder.dividerBottom.setVisibility(isLastGroup || !isLast ? View.GONE : View.VISIBLE);
    }

    /**
     * The default assumes T is Broadcast and throws ClassCastException otherwise, so subclasses
     * whose items are not broadcasts must override it; the comparator, the grouping and the ids
     * all go through here.
     */
    public Broadcast toBroadcast(T item) {
        return (Broadcast) item;
    }

    /**
     * The caller's list must be mutable because it is sorted in place. Items enter their day
     * buckets in sorted order, so each bucket starts out ordered too.
     */
    public void setItems(List<T> items) {
        this.items = items;
        Collections.sort(this.items, comparator);
        groupedItems.clear();
        for (T item : this.items) {
            long timestamp = toBroadcast(item).getBegin();
            Calendar calendar = TimeFormatter.threadCalendar.get();
            calendar.setTimeInMillis(timestamp);
            // Items that begin on the same calendar day get the same key and land in one group.
            int dateInt = TimeFormatter.toDateInt(calendar);
            // The first item of a day creates its bucket; later items of that day append to it.
            if (groupedItems.get(dateInt) == null) {
                groupedItems.put(dateInt, new ArrayList<T>());
            }
            groupedItems.get(dateInt).add(item);
        }
        int size = groupedItems.size();
        groupKeys = new int[size];
        groupLabels = new String[size];
        // SparseArray keeps its keys in ascending order, so keyAt walks the days earliest first
        // and label i matches key i.
        for (int i = 0; i < size; i++) {
            groupKeys[i] = groupedItems.keyAt(i);
            // Turns the day key back into a time so the label provider can format it.
            Date date = new Date(TimeFormatter.dateIntToMillis(groupKeys[i]));
            groupLabels[i] = dateFormatter.formatDate(date);

            Collections.sort(groupedItems.valueAt(i), comparator);
        }
        Arrays.sort(groupKeys);

        // Makes attached list views query counts and views again.
        notifyDataSetChanged();
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        // Group position goes through groupKeys to the day bucket; groupKeys is null until
        // setItems has run, so this needs setItems first.
        return groupedItems.get(groupKeys[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are broadcast ids, so they stay the same when the groups are rebuilt.
        return toBroadcast(getChild(groupPosition, childPosition)).getId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createView(parent);
        }
        T item = getChild(groupPosition, childPosition);
        // True only for the final day group, which hides the bottom divider.
        boolean isLastGroup = groupPosition + 1 == getGroupCount();
        bindChildView(view, toBroadcast(item), childPosition, isLastChild, isLastGroup);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupedItems.get(groupKeys[groupPosition]).size();
    }

    @Override
    public int getCount() {
        // Flat item count, independent of how many groups there are.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupedItems.get(groupKeys[groupPosition]);
    }

    @Override
    public int getGroupCount() {
        return groupedItems.size();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Shifts the group position above the child id. Example: group 2 with child id 5 gives 2
        // << 31 = 4294967296, ORed with 5 to 4294967301.
        return (groupId << 31) | childId;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return groupId << 31;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, so they change whenever a day is added or removed in
        // front.
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view = convertView;
        if (view == null) {
            // Header rows use their own layout; a recycled header view already carries its
            // GroupViewHolder as tag.
            view = inflater.inflate(R.layout.row_expandable_list_header, parent, false);
            holder = new GroupViewHolder();
            holder.groupNameView = view.findViewById(R.id.groupName);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        holder.groupNameView.setText(groupLabels[groupPosition]);

        return view;
    }

    public static class GroupViewHolder {
        public TextView groupNameView;
    }

    /**
     * Orders by begin time and breaks ties by the user's channel position. Channels without a
     * position get Integer.MAX_VALUE and sort after positioned ones; two such channels compare
     * equal.
     */
    public class ChannelOrderComparator implements Comparator<T> {
        public ChannelManager channelOrder;

        public ChannelOrderComparator(ChannelManager channelOrder) {
            this.channelOrder = channelOrder;
        }

        @Override
        public int compare(T obj1, T obj2) {
            Broadcast o1 = toBroadcast(obj1);
            Broadcast o2 = toBroadcast(obj2);
            long begin1 = o1.getBegin();
            long begin2 = o2.getBegin();
            if (begin1 < begin2) {
                return -1;
            }
            if (begin1 > begin2) {
                return 1;
            }
            Integer pos1 = channelOrder.getUserPosition(o1.getChannelId());
            Integer pos2 = channelOrder.getUserPosition(o2.getChannelId());
            if (pos1 == null) {
                pos1 = Integer.MAX_VALUE;
            }
            if (pos2 == null) {
                pos2 = Integer.MAX_VALUE;
            }
            // Example: positions 3 and 7 give -4, so the first broadcast sorts before the second.
            return pos1 - pos2;
        }
    }
}
