/*
 * Shows one row per channel package, with its name and a check box that mirrors the package's
 * checked flag. The adapter keeps the list reference it is given, so flags changed by the dialog
 * appear after notifyDataSetChanged.
 */
package app.channel.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.broadcast.ChannelIdLists;

import de.greenrobot.tvguide.R;

import java.util.List;

/**
 * Lists channel packages with their checked state.
 */
public class ChannelPackageAdapter extends BaseAdapter {
    public List<ChannelIdLists.ChannelGroup> items;
    public LayoutInflater inflater;

    public ChannelPackageAdapter(Context context, List<ChannelIdLists.ChannelGroup> channelPackages) {
        this.items = channelPackages;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns true as soon as any package is checked and false for an empty list; the dialog uses
     * the result to enable its OK button.
     */
    public boolean hasCheckedItem() {
        for (ChannelIdLists.ChannelGroup i : items) {
            if (i.checked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelPackageHolder holder;

        // A new row is inflated and its views are cached in the tag; a recycled row reuses the
        // cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_channel_package, parent, false);
            holder = new ChannelPackageHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textViewChannelPackage);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxChannelPackage);
            convertView.setTag(holder);
        } else {
            holder = (ChannelPackageHolder) convertView.getTag();
        }

        ChannelIdLists.ChannelGroup channelPackage = items.get(position);
        holder.textView.setText(channelPackage.name);
        // The check box only displays the flag; the dialog's item click handler flips the flag and
        // then refreshes the list.
        holder.checkBox.setChecked(channelPackage.checked);

        return convertView;
    }

    public class ChannelPackageHolder {
        public TextView textView;
        public CheckBox checkBox;
    }
}
