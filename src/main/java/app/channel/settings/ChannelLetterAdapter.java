/*
 * Backs a flat channel list in which letter header items sit before the channels that sort under
 * them, and supplies section indexing for fast scrolling. items holds both kinds of entry, and an
 * entry counts as a channel while its letter is still the '?' default. sectionTitles,
 * sectionPositions and positionSections link a section index, its title and its list position.
 * Like items, they are filled from outside after construction. getSectionForPosition also needs
 * repository to be assigned.
 */
package app.channel.settings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.broadcast.ChannelManager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides sorted channel data accessible by letter sections and creates rows for it.
 */
public class ChannelLetterAdapter extends BaseAdapter implements android.widget.SectionIndexer {

    public final SparseIntArray positionSections;
    public final List<ChannelListItem> items;
    public final List<String> sectionTitles;
    public final Map<String, Integer> sectionPositions;
    public ChannelManager repository;
    public ChannelRowRenderer renderer;
    public App app;
    public LayoutInflater inflater;
    public List<Integer> positions;

    public ChannelLetterAdapter(final ChannelSettingsActivity activity, final ChannelRowRenderer renderer) {
        this.items = new ArrayList<>();
        this.sectionPositions = new HashMap<>();
        this.positionSections = new SparseIntArray();
        this.sectionTitles = new ArrayList<>();
        this.renderer = renderer;
        this.app = (App) activity.getApplication();
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, 0 for channel rows and 1 for letter headers, as
        // getItemViewType assigns them.
        return 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled so that only channel rows respond; because areAllItemsEnabled
        // returns false, the list asks this method for each position.
        return items.get(position).isChannel();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isChannel() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.get(position).isChannel()) {
            // Channel rows go to the shared renderer with both "last" flags false, so their bottom
            // divider stays hidden.
            return renderer.bindRow(convertView, items.get(position).channelId, parent, false, false);
        }

        // Reuse views.
        LetterHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_channel_settings_add_remove_letter, parent, false);
            holder = new LetterHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LetterHolder) convertView.getTag();
        }

        // Bind letter.
        char letter = items.get(position).letter;
        // The '0' header covers every name that starts with a digit, so it is labelled as a range.
        if (letter == '0') {
            holder.letterView.setText("0 - 9");
        } else {
            holder.letterView.setText(Character.toString(letter));
        }

        // The first header, at position 0, gets no divider above it.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    @Override
    public int getPositionForSection(final int section) {
        // Clamps the section to the last index: a request for section 30 with 26 titles reads
        // index 25.
        final int sectionIndex = Math.min(section, sectionTitles.size() - 1);
        final String title = sectionTitles.get(sectionIndex);
        final Integer position = sectionPositions.get(title);
        if (position != null) {
            return position;
        }
        // A title missing from sectionPositions throws instead of falling back to some position.
        throw new RuntimeException("No position for section " + sectionIndex + "/" + title);
    }

    @Override
    public int getSectionForPosition(final int position) {
        // -1 marks a position with no cached section; only then is the section derived from the
        // channel's sort key.
        int section = positionSections.get(position, -1);
        if (section == -1) {
            final ChannelListItem listItem = items.get(position);
            // Get the sort key of the channel.
            String title = Character.toString(repository.getSortKey(listItem.channelId));
            // Group all numbers in the '0' group.
            if (Character.isDigit(title.charAt(0))) {
                // Digit sort keys map to the shared "0-9" title, so sectionPositions must hold
                // that key.
                title = "0-9";
            }
            // Get the position of the group.
            final int groupPosition = sectionPositions.get(title);
            // Takes the header position found for that title and reads the section cached at it;
            // SparseIntArray returns 0 for a header position it does not hold.
            section = positionSections.get(groupPosition);
        }
        return section;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    /**
     * A list entry, either a channel or a letter header.
     */
    public class ChannelListItem {
        /**
         * Channel entries keep letter '?' and header entries keep channelId -1; isChannel checks
         * only the letter, so '?' is reserved as the channel marker.
         */
        public int channelId = -1;
        public char letter = '?';

        public ChannelListItem(final int channelId) {
            this.channelId = channelId;
        }

        public ChannelListItem(final char letter) {
            this.letter = letter;
        }

        public boolean isChannel() {
            return letter == '?';
        }
    }

    /**
     * Caches the header's letter text and divider so recycled headers skip findViewById.
     */
    public static class LetterHolder {
        public TextView letterView;
        public View divider;

        public LetterHolder(final View rootView) {
            this.divider = rootView.findViewById(R.id.dividerChannelSettingsLetter);
            this.letterView = (TextView) rootView.findViewById(R.id.letter);
        }
    }
}
