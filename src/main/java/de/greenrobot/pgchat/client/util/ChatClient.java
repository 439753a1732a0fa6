package de.greenrobot.pgchat.client.util;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import de.greenrobot.pgchat.ChatMessage;
import de.greenrobot.pgchat.ChatServerInterface;
import de.greenrobot.pgchat.UserInfo;
import de.greenrobot.pgchat.VoteItem;

import app.core.Log;
import app.chat.ui.model.ChatItem;
import bean.BeanRegistry;

import java.net.URI;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client-side state of one chat room: items, users, server votes, local votes and labels.
 */
public class ChatClient {
  /**
   * Shared by all clients: one thread, so submitted tasks run one at a time in order.
   */
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();

  /** The chat room name. */
  public final String roomName;
  public final BeanRegistry beans;
  public final List<ChatItem> chatItems = new CopyOnWriteArrayList<>();

  public int subscriptionId;
  public final SparseArray<UserInfo> users = new SparseArray<>();
  public final LongSparseArray<Integer> votes = new LongSparseArray<>();
  public final Map<Integer, String> labels = new LinkedHashMap<>();

  public State state;
  public int retryCount;

  /**
   * The uri and time are not kept. A new client starts in INIT with retryCount -1.
   */
  public ChatClient(URI uri, String roomName, long time) {
    new HashSet<>();
    beans = new BeanRegistry();
    new CountDownLatch(1);
    state = State.INIT;
    retryCount = -1;
    this.roomName = roomName;
    beans.beanFactory.register(VoteItem.class);
    beans.beanFactory.register(ChatServerInterface.AuthRequest.class);
  }

  /**
   * Logs a warning when called in any state other than INIT.
   */
  public void connect() {
    if (state != State.INIT) {
      Log.warn("Won't trigger connect in state " + state);
    }
  }

  /**
   * Local votes keyed by message time, the same key used in votes.
   */
  public final Map<Long, Integer> pendingVotes = new LinkedHashMap<>();

  /** Returns the votes on the server, overridden by local values. */
  public int getVotes(ChatMessage msg) {
    // A local value wins over the server's; with neither, the result is 0.
    Integer pendingVote = pendingVotes.get(msg.getTime());
    if (pendingVote != null) {
      return pendingVote;
    }
    return votes.get(msg.getTime(), 0);
  }

  public boolean isSubscribed() {
    return state == State.SUBSCRIBED;
  }

  /** Sets local votes, which override the server values. */
  public void setVotes(long time, int value) {
    // A value equal to the server's is not recorded, and an earlier local entry for that time
    // stays as it was.
    if (votes.get(time, 0) != value) {
      pendingVotes.put(time, value);
    }
  }

  /**
   * Only SUBSCRIBED makes isSubscribed() true.
   */
  public enum State {
    INIT, CONNECTING, CONNECTED, SUBSCRIBED, DISPOSED
  }
}
