/*
 * Binds chat messages to list rows, showing author name, body, relative time or a sending state,
 * vote buttons and a circular avatar. setItems copies the given list into items, rebuilds
 * sortedItems from the liked messages and then notifies the list. getCount, getItem and getView
 * all read visibleItems, which starts as an alias of items. Each row keeps its views in a
 * ViewHolder; its click listeners are created once per inflated row and read the holder's current
 * item. Avatars come from an image loader set up for this adapter, which tries the full picture,
 * then the thumbnail, and otherwise shows a placeholder.
 */
package chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import app.chat.ui.model.ChatItem;
import app.chat.ui.model.ChatMessageComparator;
import app.chat.ui.util.BroadcastFileNames;
import app.image.ImageLoader;
import app.image.ResourceCache;
import app.image.CacheKey.BaseCacheKey;
import app.image.CacheKey.CropMaskKey;
import de.greenrobot.pgchat.UserInfo;
import de.greenrobot.pgchat.client.util.ChatClient;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import de.greenrobot.pgchat.VoteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class ChatAdapter extends BaseAdapter {
    /**
     * Every message handed to setItems, in the given order; the adapter owns this list, so later
     * changes to the caller's list do not show here.
     */
    public final List<ChatItem> items = new ArrayList<>();
    /**
     * Subset of items with a positive like count, rebuilt by sortItems and ordered with
     * ChatMessageComparator.
     */
    public final List<ChatItem> sortedItems = new ArrayList<>();
    /**
     * List the row methods read; it aliases items until reassigned, so pointing it at sortedItems
     * switches the shown rows without copying.
     */
    public List<ChatItem> visibleItems = items;
    public int displayMode = 1;

    public final LayoutInflater inflater;
    public final Context context;
    public final ChatClient client;
    public final ChatAdapterListener listener;
    public final ImageLoader imageLoader;
    /**
     * Oval crop mask passed with every avatar lookup and request, so full pictures and thumbnails
     * are handled in the same oval form.
     */
    public final BaseCacheKey circleTransform;

    /**
     * Loaded once here and shared by every row; getView only swaps which drawable each button
     * shows.
     */
    public final Drawable thumbUpSelected;
    public final Drawable thumbUpDefault;
    public final Drawable thumbDownDefault;
    public final Drawable thumbDownSelected;

    public ChatAdapter(ChatClient client, Context context, ChatAdapterListener listener) {
        this.client = client;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.wrapAdapter(this);
        // Uses the app-wide file cache under the name chat, the same settings
        // UserInfoDialogFragment gives its own loader.
        imageLoader.diskCache = App.getInstance().getFileCache();
        imageLoader.cacheName = "chat";
        imageLoader.failureCallback = new AdapterRefreshCallback(this);
        circleTransform = new CropMaskKey(0, 0, false, new OvalShape(), "Oval");

        thumbUpSelected = ContextCompat.getDrawable(context, R.drawable.ic_chat_thumb_up_selected);
        thumbUpDefault = ContextCompat.getDrawable(context, R.drawable.ic_chat_thumb_up_default);
        thumbDownDefault = ContextCompat.getDrawable(context, R.drawable.ic_chat_thumb_down_default);
        thumbDownSelected = ContextCompat.getDrawable(context, R.drawable.ic_chat_thumb_down_selected);
    }

    public void setItems(List<ChatItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Sorting runs before the notification so the list never redraws against a stale
        // sortedItems.
        sortItems();
        notifyDataSetChanged();
    }

    public void sortItems() {
        sortedItems.clear();
        // sorted by likes: the liked messages (a positive count of the +1 vote) only
        for (ChatItem item : items) {
            // A null votes list counts as no votes, so such a message is never added.
            for (VoteItem vote : item.votes == null ? Collections.<VoteItem>emptyList() : item.votes) {
                // Only reason 1 with a positive count counts as a like; for example a vote with
                // reason -2 and count 4 adds nothing.
                if (vote.reason == 1 && vote.count > 0) {
                    sortedItems.add(item);
                }
            }
        }

        // The comparator delegates to each item's compareTo, so the order is whatever ChatMessage
        // defines.
        Collections.sort(sortedItems, ChatMessageComparator.instance);
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Listeners are attached only when a row is inflated; recycled rows keep them and rely on
        // holder.item being reassigned below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_chat_message, parent, false);
            holder = new ViewHolder(convertView);
            holder.voteUpButton.setOnClickListener(new UserClickListener(this, holder));
            holder.voteDownButton.setOnClickListener(new UserToggleClickListener(this, holder));
            holder.pictureView.setOnClickListener(new ProfileDialogClickListener(this, holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatItem item = visibleItems.get(position);
        // Must be set on every bind, since the vote and profile listeners read the message from
        // the holder.
        holder.item = item;

        // Own messages get no vote icons and cannot be clicked; other messages show the current
        // vote state.
        if (item.getUserId() != client.ownUserId) {
            // The sign of the vote picks the highlight: for example 1 accents thumbs up, -2
            // accents thumbs down, and 0 leaves both default.
            int vote = client.getVotes(item);
            holder.voteDownButton.setClickable(true);
            holder.voteUpButton.setClickable(true);
            // Cleared on each bind because a recycled button may still hold older text.
            holder.voteDownButton.setText("");
            holder.voteUpButton.setText("");
            if (vote > 0) {
                TextViewCompat.setTextAppearance(holder.voteUpButton, R.style.Text2_Caption_Accent);
                TextViewCompat.setTextAppearance(holder.voteDownButton, R.style.Text2_Caption);
                holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpSelected, null, null, null);
                holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDefault, null, null, null);
            } else if (vote < 0) {
                TextViewCompat.setTextAppearance(holder.voteUpButton, R.style.Text2_Caption);
                TextViewCompat.setTextAppearance(holder.voteDownButton, R.style.Text2_Caption_Accent);
                holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDefault, null, null, null);
                holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownSelected, null, null, null);
            } else {
                TextViewCompat.setTextAppearance(holder.voteUpButton, R.style.Text2_Caption);
                TextViewCompat.setTextAppearance(holder.voteDownButton, R.style.Text2_Caption);
                holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDefault, null, null, null);
                holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDefault, null, null, null);
            }
        } else {
            holder.voteDownButton.setClickable(false);
            holder.voteUpButton.setClickable(false);
            holder.voteDownButton.setText("");
            holder.voteUpButton.setText("");
            holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Name fallback: a user with an empty name is anonymous, a missing user on a message still
        // sending is the local user, and any other missing user is unknown.
        UserInfo userInfo = item.user;
        String userName;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                userName = userInfo.getName();
            } else {
                userName = context.getString(R.string.chat_userAnonymous);
            }
        } else {
            if (item.sending) {
                userName = context.getString(R.string.chat_userMe);
            } else {
                userName = context.getString(R.string.chat_userUnknown);
            }
        }
        // A name X renders as "X, " so the author reads as a prefix in the row.
        holder.authorView.setText(String.format("%s, ", userName));
        holder.bodyView.setText(item.getBody());
        // Each property set in one branch is reset in the other, because a recycled row may come
        // from a message in the opposite state.
        if (item.sending) {
            holder.timeView.setText(R.string.chat_sendInProgress);
            TextViewCompat.setTextAppearance(holder.bodyView, R.style.Text2_Body_Secondary);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.voteDownButton.setVisibility(View.GONE);
            holder.voteUpButton.setVisibility(View.GONE);
            holder.pictureView.setAlpha(0.5f);
        } else {
            holder.timeView.setText(BroadcastFileNames.formatRelativeTime(context, item.getTime(), 0L));
            TextViewCompat.setTextAppearance(holder.bodyView, R.style.Text2_Body);
            holder.progressBar.setVisibility(View.GONE);
            holder.voteDownButton.setVisibility(View.VISIBLE);
            holder.voteUpButton.setVisibility(View.VISIBLE);
            holder.pictureView.setAlpha(1f);
        }

        Bitmap picture = null;
        // Full picture first from memory; if it is absent, fetch the thumbnail unless the
        // thumbnail failed before, in which case fetch the full picture instead.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPicture())) {
            picture = imageLoader.lookup(userInfo.getPicture(), circleTransform);
            if (picture == null) {
                ResourceCache cache = imageLoader;
                String thumbnail = userInfo.getThumbnail();
                boolean thumbnailFailed;
                // failedKeys is only read while holding the loader's own lock.
                synchronized (cache) {
                    thumbnailFailed = cache.failedKeys.contains(new ResourceCache.CacheKey<>(thumbnail));
                }
                if (thumbnailFailed) {
                    picture = imageLoader.getOrSchedule(userInfo.getPicture(), circleTransform);
                } else {
                    picture = imageLoader.getOrSchedule(userInfo.getThumbnail(), circleTransform);
                }
            }
        }
        // A null result, such as when the user or picture URL is missing or the loader returns
        // nothing yet, shows the grey person placeholder.
        if (picture != null) {
            holder.pictureView.setImageBitmap(picture);
        } else {
            holder.pictureView.setImageResource(R.drawable.ic_person_grey600_48dp);
        }

        return convertView;
    }

    public interface ChatAdapterListener {
    }

    /**
     * Caches row view lookups so findViewById runs only when a row is inflated; item is the
     * message currently bound to the row.
     */
    public static class ViewHolder {
        public TextView bodyView, authorView, timeView;
        public ImageView pictureView;
        public Button voteUpButton, voteDownButton;
        public ProgressBar progressBar;
        public ChatItem item;

        public ViewHolder(View view) {
            bodyView = (TextView) view.findViewById(R.id.textViewChatMessage);
            authorView = (TextView) view.findViewById(R.id.textView_author);
            timeView = (TextView) view.findViewById(R.id.textView_time);
            pictureView = (ImageView) view.findViewById(R.id.imageView_userpic);
            voteUpButton = (Button) view.findViewById(R.id.button_voteUp);
            voteDownButton = (Button) view.findViewById(R.id.button_voteDown);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar_sending);
        }
    }
}
