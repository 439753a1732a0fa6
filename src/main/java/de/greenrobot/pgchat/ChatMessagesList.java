/*
 * Gives chat messages a concrete, non-generic list type whose element type reflection can read
 * from the superclass.
 */
package de.greenrobot.pgchat;

import java.util.ArrayList;

public class ChatMessagesList extends ArrayList<ChatMessage> {
}
