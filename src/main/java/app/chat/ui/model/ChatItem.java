/*
 * Chat list message model that adds a sending flag and the author's UserInfo to ChatMessage.
 */
package app.chat.ui.model;

import de.greenrobot.pgchat.ChatMessage;
import de.greenrobot.pgchat.UserInfo;

public class ChatItem extends ChatMessage {
    public static final int sortOrder;
    public boolean sending;
    public UserInfo user;

    static {
        sortOrder = 0;
    }
}
