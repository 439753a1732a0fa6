/*
 * Orders ChatItems by delegating to their own compareTo, through one shared stateless instance
 * suitable for Collections.sort.
 */
package app.chat.ui.model;

import java.util.Comparator;

public final class ChatMessageComparator implements Comparator<ChatItem> {
    public static final ChatMessageComparator instance = new ChatMessageComparator();

    public final int compare(ChatItem lhs, ChatItem rhs) {
        return lhs.compareTo(rhs);
    }
}
