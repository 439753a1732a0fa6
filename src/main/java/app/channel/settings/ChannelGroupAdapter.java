/*
 * Feeds an expandable list in which each group title maps to a list of channel ids: groupTitles
 * sets the group order and childrenByGroup holds the ids for each title. Neither is set by the
 * constructor, so both must be assigned before the list asks for children. Child rows are drawn by
 * the shared ChannelRowRenderer, which is told whether a row ends its group and whether that group
 * is the last one. Group headers are inflated here and reused through GroupHolder.
 */
package app.channel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.broadcast.ChannelManager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsActivity;

import java.util.List;
import java.util.Map;

/**
 * Provides channel data grouped by titles and creates rows for it.
 */
public class ChannelGroupAdapter extends BaseExpandableListAdapter {

    public ChannelManager repository;
    public List<String> groupTitles;
    public Map<String, List<Integer>> childrenByGroup;
    public ChannelRowRenderer renderer;
    public App app;
    public LayoutInflater inflater;

    public ChannelGroupAdapter(final ChannelSettingsActivity activity, final ChannelRowRenderer renderer) {
        this.renderer = renderer;
        this.app = (App) activity.getApplication();
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public Integer getChild(final int groupPosition, final int childPosition) {
        // Looks up the title at groupPosition and then that title's id list; a title with no entry
        // in childrenByGroup makes this throw.
        return childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // The channel id doubles as the child id, widened from int to long.
        return childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public int getChildType(final int groupPosition, final int childPosition) {
        // Each group gets its own view type, so recycled child views are only handed back within
        // the same group; getChildTypeCount matches this by returning the group count.
        return groupPosition;
    }

    @Override
    public int getChildTypeCount() {
        return getGroupCount();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, final View convertView, final ViewGroup parent) {
        final int channelId = getChild(groupPosition, childPosition);
        // Only the last group gives true: with 3 groups, groupPosition 2 gives 2 + 1 == 3.
        final boolean finalGroup = groupPosition + 1 == getGroupCount();
        return renderer.bindRow(convertView, channelId, parent, isLastChild, finalGroup);
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Positions past the last title report no children: with 3 titles, position 3 is greater
        // than 2 and gives 0.
        if (groupPosition > this.groupTitles.size() - 1) {
            return 0;
        }
        return childrenByGroup.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return childrenByGroup.get(groupTitles.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groupTitles != null ? groupTitles.size() : 0;
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // Every group shares id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {

        GroupHolder holder;
        // A new header is inflated and its title view is cached in the tag; a recycled header
        // reuses the cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_expandable_list_header, parent, false);
            holder = new GroupHolder();
            holder.title = (TextView) convertView.findViewById(R.id.groupName);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String title = groupTitles.get(groupPosition);
        holder.title.setText(title);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return false;
    }

    /**
     * Caches the header's title view so recycled headers skip findViewById.
     */
    public static class GroupHolder {
        public TextView title;
    }
}
