/*
 * Backs the dashboard's navigation drawer list. A header row showing the account name sits at
 * position 0, followed by one row per navigation item, and divider items get their own plain row.
 * View types are the layout resource ids, so getItemViewType and onCreateViewHolder agree on the
 * same three values. Each item and header holder attaches its own click listener when it is
 * created, and those listeners read the adapter's items and activity to pick a section.
 */
package app.dashboard.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.tvguide.R;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String accountName;
    public final List<NavigationItem> items;

    public NavigationAdapter(List<? extends NavigationItem> items) {
        super();
        List<NavigationItem> navItems = (List<NavigationItem>) items;
        // The caller's list is stored as is, without a copy.
        this.items = navItems;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three items give four rows, and row 2 binds items.get(1).
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header, the rest are the menu items
        return position == 0 ? R.layout.item_navigation_header :
            (items.get(position - 1) instanceof DividerItem ? R.layout.item_navigation_divider :
                R.layout.item_navigation);
    }

    /**
     * Divider holders match neither branch and are left as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder)holder;
            NavigationItem item = items.get(position - 1);
            viewHolder.titleView.setText(item.titleRes);
            // An iconRes of 0 means no icon, and the icon view is removed from the layout rather
            // than left empty.
            if (item.iconRes != 0) {
                viewHolder.iconView.setImageResource(item.iconRes);
                viewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder2 = (HeaderViewHolder)holder;
            String accountName = this.accountName;
            TextView accountView = viewHolder2.accountView;
            // Until an account name is set, the header shows the sign-in action text.
            accountView.setText(accountName == null ? accountView.getContext().getString(R.string.sign_in_action)
                : accountName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
        case R.layout.item_navigation_header:
            return new HeaderViewHolder(parent);
        case R.layout.item_navigation:
            return new ItemViewHolder(parent);
        case R.layout.item_navigation_divider:
            return new DividerViewHolder(parent);
        default:
            // Any view type other than the three layout ids is rejected.
            throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    /**
     * Describes one drawer entry: section is the value passed to selectNavigationItem when the
     * entry is tapped, and titleRes and iconRes are the resources bound into the row.
     */
    public static class NavigationItem {
        public final int titleRes;
        public final int iconRes;
        public final int section;

        public NavigationItem(int section, int titleRes, int iconRes) {
            this.section = section;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public NavigationItem(int section, int titleRes) {
            this.section = section;
            this.titleRes = titleRes;
            this.iconRes = 0;
        }

        /**
         * Example: defaults of 4 or 5 drop the icon and store 0, while defaults of 1 or 2 keep
         * iconRes.
         */
        public NavigationItem(int section, int titleRes, int iconRes, int defaults) {
            // bit 4 of the mask selects the default (no) icon
            int icon = (defaults & 4) != 0 ? 0 : iconRes;
            this.section = section;
            this.titleRes = titleRes;
            this.iconRes = icon;
        }
    }

    public static final class DividerItem extends NavigationAdapter.NavigationItem {
        public DividerItem() {
            // Title and icon are 0, which is harmless because the row uses the divider layout and
            // is never bound.
            super(0, 0, 0, 4);
        }
    }

    /**
     * Inner class, so it can hand the enclosing adapter to its click listener, which resolves the
     * tapped item from the holder's current position.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_navigation, parent, false));
            View findViewById = this.itemView.findViewById(R.id.navigation_item_icon);
            iconView = (ImageView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.navigation_item_title);
            titleView = (TextView) findViewById2;
            this.itemView.setOnClickListener(new NavigationItemClickListener(
                NavigationAdapter.this, this));
        }
    }

    /**
     * Also inner, for the same reason: its header click listener needs the enclosing adapter.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView accountView;

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_navigation_header, parent, false));
            View findViewById = this.itemView.findViewById(R.id.textView_navigation_header_account);
            accountView = (TextView) findViewById;
            this.itemView.setOnClickListener(new HeaderClickListener(NavigationAdapter.this));
        }
    }

    public static final class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_navigation_divider, parent, false));
        }
    }
}
