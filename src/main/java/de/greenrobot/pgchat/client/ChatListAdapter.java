/*
 * Adapts a list of chat messages for an Android list view, drawing each one as a row with author,
 * body, time, avatar and vote buttons. setMessages copies the incoming messages into the adapter's
 * own list, rebuilds a likes-ordered subset and asks the view to redraw. getCount, getItem and
 * getView all read visibleMessages, which starts out as that same list. Each row's child views are
 * looked up once into a MessageViewHolder kept in the row's tag, and getView rebinds that holder
 * to the message at the given position. Vote and avatar taps go out through the MessageListener,
 * and avatars come from an ImageCache whose load callback redraws the list.
 */
package de.greenrobot.pgchat.client;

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

import b.i.k.q;

import de.greenrobot.pgchat.UserInfo;
import de.greenrobot.pgchat.client.util.ChatClient;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import common.core.chat.data.model.ChatMessage;
import common.core.chat.data.util.TimeUtils;
import common.core.image.ImageCache;
import common.core.image.ImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    /**
     * Orders the list could be shown in; TIME is the starting value held in sortOrder.
     */
    public static enum SortOrder {
        TIME, LIKES
    }

    /**
     * Callbacks raised by row clicks; the adapter itself neither records votes nor acts on avatar
     * taps.
     */
    public interface MessageListener {
        void onAvatarClick(ChatMessage message);

        void onVoteClick(ChatMessage message, boolean positive);
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind; message is reassigned on each bind, so the click handlers act on whatever message the
     * row shows at click time.
     */
    public static class MessageViewHolder {
        public ChatMessage message;
        public TextView messageText;
        public ImageView userPic;
        public TextView authorText;
        public TextView timeText;
        public Button voteUpButton;
        public Button voteDownButton;
        public ProgressBar sendingProgress;

        public MessageViewHolder(View v) {
            messageText = (TextView) v.findViewById(R.id.textViewChatMessage);
            authorText = (TextView) v.findViewById(R.id.textView_author);
            timeText = (TextView) v.findViewById(R.id.textView_time);
            userPic = (ImageView) v.findViewById(R.id.imageView_userpic);
            voteUpButton = (Button) v.findViewById(R.id.button_voteUp);
            voteDownButton = (Button) v.findViewById(R.id.button_voteDown);
            sendingProgress = (ProgressBar) v.findViewById(R.id.progressBar_sending);
        }
    }

    public final ImageCache imageCache;
    public final Drawable thumbUpSelected;
    public final Drawable thumbDownDefault;
    public final Drawable thumbUpDefault;
    public final Drawable thumbDownSelected;
    public final ImageOptions.Base avatarOptions;

    /**
     * messages is the full list in the order given to setMessages; sortedMessages is derived from
     * it and has to be rebuilt whenever it changes.
     */
    public final List<ChatMessage> messages = new ArrayList<ChatMessage>();
    public final List<ChatMessage> sortedMessages = new ArrayList<ChatMessage>();
    /**
     * Starts as the same list object as messages, so rows follow the order given to setMessages.
     */
    public List<ChatMessage> visibleMessages = messages;
    public SortOrder sortOrder = SortOrder.TIME;
    public final MessageListener listener;
    public final ChatClient chatClient;
    public final Context context;
    public final LayoutInflater inflater;

    public ChatListAdapter(ChatClient chatClient, Context context, MessageListener listener) {
        this.chatClient = chatClient;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

        // The load listener redraws the whole list when an image arrives, so a row that showed the
        // placeholder is rebound and then finds the image in the cache.
        imageCache = ImageCache.create(this);
        imageCache.imageStore = App.getInstance().getImageStore();
        imageCache.tag = "chat";
        imageCache.loadListener = (url, image) -> notifyDataSetChanged();

        avatarOptions = new ImageOptions.Shaped(0, 0, false, new OvalShape(), "Oval");

        // Vote icons are fetched once here and shared by every row instead of on each bind.
        thumbUpSelected = b.i.e.a_2.c(context, R.drawable.ic_chat_thumb_up_selected);
        thumbUpDefault = b.i.e.a_2.c(context, R.drawable.ic_chat_thumb_up_default);
        thumbDownDefault = b.i.e.a_2.c(context, R.drawable.ic_chat_thumb_down_default);
        thumbDownSelected = b.i.e.a_2.c(context, R.drawable.ic_chat_thumb_down_selected);
    }

    @Override
    public int getCount() {
        return visibleMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever setMessages replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageViewHolder holder;
        // Only newly inflated rows get a holder and click handlers; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.row_chat_message, parent, false);
            holder = new MessageViewHolder(view);
            final MessageViewHolder holderRef = holder;
            holder.voteUpButton.setOnClickListener(v -> {
                // Votes on the current user's own message are refused here as well as by making
                // the buttons unclickable during binding.
                if (holderRef.message.getUserId() != chatClient.currentUserId) {
                    listener.onVoteClick(holderRef.message, true);
                }
            });
            holder.voteDownButton.setOnClickListener(v -> {
                if (holderRef.message.getUserId() != chatClient.currentUserId) {
                    listener.onVoteClick(holderRef.message, false);
                }
            });
            holder.userPic.setOnClickListener(v -> listener.onAvatarClick(holderRef.message));
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        final ChatMessage message = visibleMessages.get(position);
        holder.message = message;

        Bitmap img = null;

        final int upVotes = message.upVotes;
        final int downVotes = message.downVotes;

        // Only other users' messages get active vote buttons, styled by the current user's vote
        // from getVote: positive marks the up button, negative the down button, zero neither.
        // Counts carry a sign, e.g. 3 up and 0 down gives "+3" and an empty down label.
        if (message.getUserId() != chatClient.currentUserId) {
            int vote = chatClient.getVote(message);
            holder.voteDownButton.setClickable(true);
            holder.voteUpButton.setClickable(true);
            holder.voteDownButton.setText(downVotes > 0 ? "-" + downVotes : "");
            holder.voteUpButton.setText(upVotes > 0 ? "+" + upVotes : "");
            if (vote > 0) {
                a.a.b.b.a_2.d(holder.voteUpButton, R.style.Text2_Caption_Accent);
                a.a.b.b.a_2.d(holder.voteDownButton, R.style.Text2_Caption);
                holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpSelected, null, null, null);
                holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDefault, null, null, null);
            } else if (vote < 0) {
                a.a.b.b.a_2.d(holder.voteUpButton, R.style.Text2_Caption);
                a.a.b.b.a_2.d(holder.voteDownButton, R.style.Text2_Caption_Accent);
                holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDefault, null, null, null);
                holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownSelected, null, null, null);
            } else {
                a.a.b.b.a_2.d(holder.voteUpButton, R.style.Text2_Caption);
                a.a.b.b.a_2.d(holder.voteDownButton, R.style.Text2_Caption);
                holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDefault, null, null, null);
                holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDefault, null, null, null);
            }
        } else {
            // On the current user's own messages the counts still show, but the buttons can't be
            // clicked and have no thumb icons.
            holder.voteDownButton.setClickable(false);
            holder.voteUpButton.setClickable(false);
            holder.voteDownButton.setText(downVotes > 0 ? "-" + downVotes : "");
            holder.voteUpButton.setText(upVotes > 0 ? "+" + upVotes : "");
            holder.voteUpButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.voteDownButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        final UserInfo user = message.user;
        String nick;
        // With no user attached, a pending message is shown as the current user's own; any other
        // message without a user shows as unknown, and a user with an empty name as anonymous.
        if (user == null) {
            nick = message.pending ? context.getString(R.string.chat_userMe) : context.getString(R.string.chat_userUnknown);
        } else {
            nick = TextUtils.isEmpty(user.getName()) ?
                    context.getString(R.string.chat_userAnonymous) : user.getName();
        }
        // The trailing ", " separates the author from what follows, e.g. a user named Sam shows as
        // "Sam, ".
        holder.authorText.setText(String.format("%s, ", nick));
        holder.messageText.setText(message.getBody());
        // A pending message shows the sending text and spinner in place of its time, and both vote
        // buttons are hidden.
        if (message.pending) {
            holder.timeText.setText(R.string.chat_sendInProgress);
            a.a.b.b.a_2.d(holder.messageText, R.style.Text2_Body_Secondary);
            holder.sendingProgress.setVisibility(View.VISIBLE);
            holder.voteDownButton.setVisibility(View.GONE);
            holder.voteUpButton.setVisibility(View.GONE);
            q.a(holder.userPic, 0.5f);
        } else {
            holder.timeText.setText(TimeUtils.formatTime(context, message.getTime(), chatClient.timeOffset));
            a.a.b.b.a_2.d(holder.messageText, R.style.Text2_Body);
            holder.sendingProgress.setVisibility(View.GONE);
            // Recycled rows may still have the buttons hidden from a pending message
            holder.voteDownButton.setVisibility(View.VISIBLE);
            holder.voteUpButton.setVisibility(View.VISIBLE);
            q.a(holder.userPic, 1.0f);
        }

        // Lookup order is the full picture from the cache, then a load of the thumbnail, or of the
        // full picture when the cache reports the thumbnail as unavailable.
        if (user != null && !TextUtils.isEmpty(user.getPicture())) {
            img = imageCache.getCachedBitmap(user.getPicture(), avatarOptions);
            if (img == null) {
                // Fall back to the full picture when the thumbnail can't be used
                if (imageCache.isUnavailable(user.getThumbnail())) {
                    img = imageCache.loadBitmap(user.getPicture(), avatarOptions);
                } else {
                    img = imageCache.loadBitmap(user.getThumbnail(), avatarOptions);
                }
            }
        }

        // Setting the placeholder when no bitmap is ready matters for recycled rows, which would
        // otherwise keep the previous author's avatar.
        if (img != null) {
            holder.userPic.setImageBitmap(img);
        } else {
            holder.userPic.setImageResource(R.drawable.ic_person_grey600_48dp);
        }

        return view;
    }

    /**
     * Copies the given list into the adapter's own, so later changes by the caller have no effect
     * until the next call; the likes subset is rebuilt before the redraw so both lists agree.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        rebuildSortedMessages();
        notifyDataSetChanged();
    }

    /** Only messages with a positive like count can be sorted by likes. */
    public void rebuildSortedMessages() {
        sortedMessages.clear();
        for (ChatMessage m : messages) {
            // For example, likes of 5, 0 and 2 keep only the messages with 5 and 2, which are then
            // ordered by LIKES_COMPARATOR.
            if (m.likes > 0) {
                sortedMessages.add(m);
            }
        }
        Collections.sort(sortedMessages, ChatMessage.LIKES_COMPARATOR);
    }

}
