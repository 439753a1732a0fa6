/*
 * Binds broadcast rows for a plain list and provides the row binding that BroadcastGroupedAdapter
 * reuses. createView inflates a row and caches its child views in a ViewHolder set as the view
 * tag. bindView reads that holder to fill time, title with optional search highlight, genre,
 * reminder and mark icons, and channel logo or short name. Subclasses supply getItem; getView adds
 * a dimming layer for ended broadcasts and a separator where ended rows give way to running ones.
 * Icon taps go through ReminderClickListener and MarkClickListener to the listener fields, and
 * logo loads come back through onImageLoaded.
 */
package app.pelbelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.image.ResourceCache.ImageLoadCallback;
import app.broadcast.FavoriteBroadcastManager;
import app.util.DateRangeFormatter;
import app.logo.ChannelLogoLoader;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.Genre;

@SuppressWarnings("WeakerAccess")
public abstract class BroadcastListAdapter extends BaseAdapter implements ImageLoadCallback {
    /** Set by the special event's list, whose rows are the event's matches rather than channel broadcasts. */
    public boolean specialMode;
    public final App app;
    public final LayoutInflater inflater;
    public final Drawable reminderOnIcon;
    public final Drawable reminderOffIcon;
    public final Drawable markOnIcon;
    public final Drawable markOffIcon;
    public final Context context;
    /**
     * Receives icon taps with the row position and broadcast id; while null, taps are ignored.
     */
    public ItemActionListener reminderClickListener;
    public ItemActionListener markClickListener;
    public boolean showReminderIcons;
    /**
     * Created lazily by the first bindView call that shows logos.
     */
    public ChannelLogoLoader imageLoader;
    public boolean showChannelLogos;
    public boolean showTimeRange;
    /**
     * Highlight term for titles; null disables highlighting. It is matched against the lowercased
     * title, so it must itself be lowercase to match.
     */
    public String searchText;

    public BroadcastListAdapter(App app) {
        this.app = app;
        // The app's theme wrapper, so inflated rows and loaded drawables take the app theme.
        this.context = app.getThemeWrapper();
        this.inflater = LayoutInflater.from(this.context);
        // Loaded once and shared by every row.
        reminderOnIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_erinnerung_on);
        reminderOffIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_erinnerung_off);
        markOnIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_merken_on);
        markOffIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_merken_off);
    }

    @Override
    public abstract Broadcast getItem(int position);

    public void bindView(View view, Broadcast broadcast, final int position) {
        ViewHolder holder = (ViewHolder) view.getTag();

        String timeText;
        // Shows either begin and end, or begin only.
        if (showTimeRange) {
            timeText = DateRangeFormatter.formatTimeRange(broadcast.getBegin(), broadcast.getEnd());
        } else {
            timeText = DateRangeFormatter.formatTime(broadcast.getBegin());
        }
        holder.timeView.setText(timeText);

        // Only the first occurrence is bolded. Example: title "Tatort" with searchText "tat"
        // matches at 0, so characters 0 to 3 turn bold.
        if (searchText != null) {
            String title = broadcast.getTitle();
            SpannableStringBuilder sb = new SpannableStringBuilder(title);
            String lowercaseTitle = title.toLowerCase();
            int pos = lowercaseTitle.indexOf(searchText);
            if (pos != -1) {
                sb.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.titleView.setText(sb);
        } else {
            holder.titleView.setText(broadcast.getTitle());
        }

        Genre genre = Genre.fromId(broadcast.getGenreId());
        holder.categoryView.setText(genre.getText());

        // When off, createView already hid the icons and they stay untouched here.
        if (showReminderIcons) {
            FavoriteBroadcastManager favoriteBroadcastMgmt = FavoriteBroadcastManager.getInstance();
            // Counts as future only until 5 seconds before the begin
            boolean isBroadcastInFuture = System.currentTimeMillis() < broadcast.getBegin() - 5000;
            // The row layout may lack the icon views, hence the null checks.
            if (holder.clockIcon != null) {
                if (isBroadcastInFuture) {
                    holder.clockIcon.setVisibility(View.VISIBLE);
                    boolean alarmSet = favoriteBroadcastMgmt.hasAlarm(broadcast.getId());
                    holder.clockIcon.setImageDrawable(alarmSet ? reminderOnIcon : reminderOffIcon);
                    // A new listener on each bind carries the current position and broadcast, so a
                    // recycled row never reports the item it showed before.
                    holder.clockIcon.setOnClickListener(new ReminderClickListener(this, position, broadcast));
                } else {
                    // Invisible, but keep space for alignment
                    holder.clockIcon.setVisibility(View.INVISIBLE);
                    // setOnClickListener makes a view clickable again, so this stays off only
                    // until the row is bound to a future broadcast.
                    holder.clockIcon.setClickable(false);
                }
            }
            if (holder.markIcon != null) {
                boolean marked = favoriteBroadcastMgmt.isMarked(broadcast.getId());
                // Marked broadcasts keep the icon after they begin, so they can still be unmarked.
                if (isBroadcastInFuture || marked) {
                    // Show mark icon for future or marked broadcasts
                    holder.markIcon.setVisibility(View.VISIBLE);
                    holder.markIcon.setImageDrawable(marked ? markOnIcon : markOffIcon);
                    holder.markIcon.setOnClickListener(new MarkClickListener(this, position, broadcast));
                } else {
                    // Invisible, but keep space for alignment
                    holder.markIcon.setVisibility(View.INVISIBLE);
                    holder.markIcon.setClickable(false);
                }
            }
        }
        if (showChannelLogos) {
            // The loader is sized once, from the logo view of whichever row is bound first.
            if (imageLoader == null) {
                imageLoader = ChannelLogoLoader.create(this);
                int width = holder.channelLogoView.getWidth();
                int height = holder.channelLogoView.getHeight();
                imageLoader.setSize(width, height);
            }
            Channel channel = app.getChannelManager().getChannel(broadcast.getChannelId());
            String imageUrl = channel != null ? channel.getImageUrl() : null;
            // URLs of five characters or fewer count as absent; a null bitmap falls back to the
            // channel short name.
            Bitmap bitmap = imageUrl != null && imageUrl.length() > 5 ? (Bitmap) imageLoader.getOrSchedule(imageUrl, null) : null;
            holder.channelLogoView.setImageBitmap(bitmap);
            // Logo and short name exclude each other; both visibilities are set every time because
            // the row may be recycled.
            if (bitmap != null) {
                holder.channelShortNameView.setVisibility(View.GONE);
                holder.channelLogoView.setVisibility(View.VISIBLE);
            } else {
                String shortName = channel != null ? channel.getShortName() : null;
                holder.channelShortNameView.setText(shortName);
                holder.channelShortNameView.setVisibility(View.VISIBLE);
                holder.channelLogoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one row and its ViewHolder. Reminder and logo visibility is fixed here from the flags
     * at creation time, so showReminderIcons and showChannelLogos must be set before any rows are
     * created.
     */
    public View createView(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.row_broadcast, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.container = itemView.findViewById(R.id.containerBroadcastText);
        holder.timeView = itemView.findViewById(R.id.TextViewTime);
        holder.titleView = itemView.findViewById(R.id.TextViewTitle);
        holder.categoryView = itemView.findViewById(R.id.textViewCategory);
        holder.channelShortNameView = itemView.findViewById(R.id.textViewChannelShortname);
        holder.channelLogoView = itemView.findViewById(R.id.ImageViewChannel);
        holder.clockIcon = itemView.findViewById(R.id.ImageViewClock);
        holder.tinyAlarmIcon = itemView.findViewById(R.id.ImageViewTinyAlarmIcon);
        holder.markIcon = itemView.findViewById(R.id.ImageViewMerken);
        holder.pastLayer = itemView.findViewById(R.id.pastLayer);
        holder.pastSeparator = itemView.findViewById(R.id.pastSeparator);
        holder.dividerBottom = itemView.findViewById(R.id.dividerRowBroadcastBottom);
        itemView.setTag(holder);
        // Hidden by default; only grouped child rows turn it on.
        holder.dividerBottom.setVisibility(View.GONE);

        if (!showReminderIcons) {
            if (holder.clockIcon != null) {
                holder.clockIcon.setVisibility(View.GONE);
            }
            if (holder.markIcon != null) {
                holder.markIcon.setVisibility(View.GONE);
            }
        }
        if (!showChannelLogos) {
            holder.channelLogoView.setVisibility(View.GONE);
        }

        return itemView;
    }

    @Override
    public void onImageLoaded(Object key, Object bitmap) {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // 0 when there is no item at the position.
        return getItem(position) != null ? getItem(position).getId() : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createView(parent);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        Broadcast broadcast = getItem(position);
        bindView(view, broadcast, position);
        // Reset first because the row may be recycled from one that showed the separator.
        holder.pastSeparator.setVisibility(View.GONE);
        long now = System.currentTimeMillis();
        // Example: at 20:30, a row ending at 20:15 is dimmed, and if the next row ends at 21:00
        // the separator shows under it. The last row never gets a separator.
        if (now > broadcast.getEnd()) {
            holder.pastLayer.setVisibility(View.VISIBLE);
            if (position < getCount() - 1 && getItem(position + 1).getEnd() > now) {
                holder.pastSeparator.setVisibility(View.VISIBLE);
            }
        } else {
            holder.pastLayer.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Child views of one row, looked up once in createView and stored as the row's tag.
     */
    public static final class ViewHolder {
        public View container;
        public TextView timeView;
        public TextView titleView;
        public TextView categoryView;
        public TextView channelShortNameView;
        public ImageView channelLogoView;
        public ImageView clockIcon;
        public ImageView tinyAlarmIcon;
        public ImageView markIcon;
        public View pastLayer;
        public View pastSeparator;
        public View dividerBottom;
    }

    /**
     * Callback for icon taps, given the row position and the broadcast id.
     */
    public interface ItemActionListener {
        void onItemAction(int position, long broadcastId);
    }
}
