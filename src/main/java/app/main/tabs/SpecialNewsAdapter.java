/*
 * Binds a list of feed items to list rows, each showing a title, an HTML-rendered description, a
 * day label plus time, and an optional image. getView reuses recycled rows through a
 * NewsViewHolder kept in the row's tag. Each image is asked for by URL from an ImageLoader created
 * around this adapter.
 */
package app.main.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.feed.ChannelCommon;
import de.greenrobot.feed.ChannelItem;
import de.greenrobot.tvguide.R;

import app.time.TimeFormatter;
import app.util.DayLabelProvider;
import app.image.ImageLoader;
import app.main.lifecycle.Disposable;

import java.util.Date;
import java.util.List;

public class SpecialNewsAdapter extends BaseAdapter {
    public final List<ChannelItem> items;
    public final LayoutInflater inflater;
    public final ImageLoader imageLoader;
    public final DayLabelProvider dateFormatter;

    public SpecialNewsAdapter(Context context, List<ChannelItem> items, Disposable disposable) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loader is built with this adapter. Every image request in getView goes through it.
        imageLoader = ImageLoader.wrapAdapter((BaseAdapter) this);
        imageLoader.diskCache = null; // don't use disc cache

        dateFormatter = new DayLabelProvider(context, false, R.string.time_dateFormatDay, R.string.time_dateFormatDaySpecial);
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
        // The position doubles as the id, so ids are not stable if the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        // A null convertView means a fresh row. The holder constructor stores itself as the row's
        // tag, so the cast in the else branch holds only for rows inflated here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_special_news, parent, false);
            holder = new NewsViewHolder(convertView);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        final ChannelCommon channelItem = items.get(position);
        holder.titleView.setText(channelItem.getTitle());
        holder.textView.setText(Html.fromHtml(channelItem.getDescription()));

        // Stays null when there is no effective date. setText(null) then clears any date a
        // recycled row still shows. Otherwise the text reads as the day label, a comma, then the
        // formatted time.
        String dateString = null;
        final Date effectiveDate = channelItem.getEffectiveDate();
        if (effectiveDate != null) {
            dateString = dateFormatter.formatDate(effectiveDate) + ", " + TimeFormatter.formatTime(effectiveDate.getTime());
        }
        holder.dateView.setText(dateString);

        final String url = channelItem.getImageUrl();
        if(url!=null) {
            // Whatever bitmap comes back replaces the image the recycled row showed before, even
            // when it is null.
            Bitmap bitmap = imageLoader.getOrSchedule(url, null);
            holder.imageView.setImageBitmap(bitmap);
        } else {
            // Clears a stale image left over from the row's previous item.
            holder.imageView.setImageBitmap(null);
        }
        return convertView;
    }

    public static class NewsViewHolder {
        public TextView titleView;
        public TextView textView;
        public TextView dateView;
        public ImageView imageView;

        public NewsViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.textViewSpecialNewsTitle);
            textView = (TextView) view.findViewById(R.id.textViewSpecialNewsText);
            dateView = (TextView) view.findViewById(R.id.textViewSpecialNewsDate);
            imageView = (ImageView) view.findViewById(R.id.imageViewSpecialNews);
            view.setTag(this);
        }
    }
}
