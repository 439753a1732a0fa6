package de.greenrobot.pgchat.client.util;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import de.greenrobot.pgchat.ChatClientInterface;
import de.greenrobot.pgchat.ChatError;
import de.greenrobot.pgchat.ChatMessage;
import de.greenrobot.pgchat.ChatServerInterface;
import de.greenrobot.pgchat.UserInfo;
import de.greenrobot.pgchat.VoteChange;
import de.greenrobot.pgchat.VoteItem;
import de.greenrobot.pgchat.VoteRequest;

import app.chat.ui.util.ChatStubEight;
import app.chat.ui.util.ChatStubFive;
import app.chat.ui.util.ChatStubFour;
import app.chat.ui.util.ChatStubOne;
import app.chat.ui.util.ChatStubSeven;
import app.chat.ui.util.ChatStubSix;
import app.chat.ui.util.ChatStubTen;
import app.chat.ui.util.ChatStubThree;
import app.chat.ui.util.ChatStubTwo;
import app.core.Log;
import app.chat.ui.model.ChatItem;
import app.http.SharedHttpClient;
import bean.BeanRegistry;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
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
   * The uri and time (the room's end) are kept for subscribing. A new client starts in INIT with retryCount -1.
   */
  public ChatClient(URI uri, String roomName, long time) {
    new HashSet<>();
    beans = new BeanRegistry();
    new CountDownLatch(1);
    state = State.INIT;
    retryCount = -1;
    this.roomName = roomName;
    this.uri = uri;
    this.endTime = time;
    beans.beanFactory.describe(VoteItem.class);
    beans.beanFactory.describe(ChatServerInterface.AuthRequest.class);
    beans.implementations.put(ChatMessage.class, ChatItem.class);
  }

  /**
   * Logs a warning when called in any state other than INIT.
   */
  public void connect() {
    if (state != State.INIT) {
      Log.warn("Won't trigger connect in state " + state);
      return;
    }
    state = State.CONNECTING;
    Request request = new Request.Builder().url(uri.toString()).build();
    socket = SharedHttpClient.getClient().newWebSocket(request, new Listener());
  }

  /** Closes the connection for good: a disposed client neither connects again nor reports a disconnect. */
  public void dispose() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        state = State.DISPOSED;
        if (socket != null) {
          socket.close(1000, null);
          socket = null;
        }
      }
    });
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

  /** The server's address (ws:// or wss://) and the room's end, sent when subscribing. */
  public final URI uri;
  public final long endTime;
  /** The signed-in user's tokens (ConnectTask); without them the room can be read only. */
  public ChatServerInterface.AuthRequest authRequest;
  /** The server's id of this user, once subscribed with tokens. */
  public int ownUserId = -1;
  public WebSocket socket;
  /** Own messages the server has not confirmed yet, by tag. */
  public final Map<Integer, ChatItem> sending = new LinkedHashMap<>();
  public int lastTag;

  /** Tokens that come while connected are sent at once, by subscribing again (the server then knows the user). */
  public void setTokens(final String audienceToken, final String userInfoToken) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        authRequest = new ChatServerInterface.AuthRequest();
        authRequest.setAudienceToken(audienceToken);
        authRequest.setUserInfoToken(userInfoToken);
        if (isConnected()) {
          subscribe();
        }
      }
    });
  }

  public boolean isConnected() {
    return state == State.CONNECTED || state == State.SUBSCRIBED;
  }

  /** Shows the message at once (sending) and puts it to the room. */
  public void postMessage(final String body) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        ChatItem item = new ChatItem();
        item.sending = true;
        item.body = body;
        item.time = System.currentTimeMillis();
        item.userId = ownUserId;
        item.user = users.get(ownUserId);
        sending.put(++lastTag, item);
        chatItems.add(item);
        ChatServerInterface.PutRequest request = new ChatServerInterface.PutRequest();
        request.setMessage(body);
        request.setRoom(roomName);
        request.setTag(lastTag);
        send("put", request);
      }
    });
  }

  /** Sets the local vote (1, 0 or a negative reason) and sends it; the server's answer replaces it. */
  public void vote(final long messageTime, final int value) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        setVotes(messageTime, value);
        VoteRequest request = new VoteRequest();
        request.setMessageTime(messageTime);
        request.setVote(value);
        send("vote", request);
      }
    });
  }

  void subscribe() {
    ChatServerInterface.SubscribeRequest request = new ChatServerInterface.SubscribeRequest();
    request.setRoom(roomName);
    long after = 0;
    for (ChatItem item : chatItems) {
      // the server's messages only: a reconnect asks for what came after the last one it sent
      after = item.sending ? after : Math.max(after, item.time);
    }
    request.setAfter(after);
    request.setEndTime(endTime);
    request.setAuthRequest(authRequest);
    send("subscribe", request);
  }

  void send(String type, Object bean) {
    try {
      if (socket != null) {
        socket.send(new JSONObject().put("type", type).put("data", beans.toJson(bean)).toString());
      }
    } catch (Exception e) {
      Log.error("Chat: could not send " + type, e);
    }
  }

  ChatItem find(long time) {
    for (ChatItem item : chatItems) {
      if (!item.sending && item.time == time) {
        return item;
      }
    }
    return null;
  }

  void add(ChatItem item) {
    if (find(item.time) == null) {
      item.user = users.get(item.userId);
      chatItems.add(item);
    }
  }

  void sort() {
    List<ChatItem> sorted = new ArrayList<>(chatItems);
    Collections.sort(sorted);
    chatItems.clear();
    chatItems.addAll(sorted);
  }

  /**
   * One message of the server: runs on the executor, in order. The chat events go out under the names the tree and
   * app/prefs/EventBusIndex give them; the index lists ChatFragment's handlers in their source order, so ChatStubFour is
   * ConnectedEvent, Three SubscribedEvent, One DisconnectedEvent, Seven AuthSuccessEvent, Two UsersChangedEvent, Eight
   * MessagesChangedEvent, Five NewMessageEvent, Ten ClearInputEvent, Six NoMessageErrorEvent, Nine ConnectionFailedEvent.
   */
  void handle(JSONObject message) throws Exception {
    String type = message.getString("type");
    EventBus bus = EventBus.getDefault();
    switch (type) {
      case "subscribed":
        JSONObject data = message.getJSONObject("data");
        subscriptionId = data.getInt("subscriptionId");
        ownUserId = data.getInt("userId");
        state = State.SUBSCRIBED;
        bus.post(new ChatStubThree());
        if (ownUserId >= 0) {
          bus.post(new ChatStubSeven());
        }
        break;
      case "users":
        for (UserInfo user : beans.fromJson(message.getJSONArray("data"), UserInfo.class)) {
          users.put(user.getId(), user);
        }
        for (ChatItem item : chatItems) {
          item.user = users.get(item.userId);
        }
        bus.post(new ChatStubTwo());
        break;
      case "messages":
        for (ChatMessage item : beans.fromJson(message.getJSONArray("data"), ChatMessage.class)) {
          add((ChatItem) item);
        }
        sort();
        bus.post(new ChatStubEight());
        break;
      case "message":
        add((ChatItem) beans.fromJson(message.getJSONObject("data"), ChatMessage.class));
        bus.post(new ChatStubFive());
        break;
      case "put":
        ChatClientInterface.PutResponse put = beans.fromJson(message.getJSONObject("data"), ChatClientInterface.PutResponse.class);
        chatItems.remove(sending.remove(put.getTag()));
        bus.post(new ChatStubTen());
        break;
      case "vote":
        VoteChange change = beans.fromJson(message.getJSONObject("data"), VoteChange.class);
        ChatItem item = find(change.getMessageTime());
        if (item != null) {
          item.votes = count(item.votes, change.getBefore(), -1);
          item.votes = count(item.votes, change.getAfter(), 1);
        }
        if (change.getUserId() == ownUserId) {
          votes.put(change.getMessageTime(), change.getAfter());
          pendingVotes.remove(change.getMessageTime());
        }
        bus.post(new ChatStubEight());
        break;
      case "error":
        int code = message.getInt("data");
        Log.warn("Chat: server error " + code);
        if (code == ChatError.NO_MESSAGE_EXIST_ERROR.code) {
          bus.post(new ChatStubSix());
        }
        break;
    }
  }

  /** The votes of a message with the count of one reason changed (reason 0 is no vote). */
  static List<VoteItem> count(List<VoteItem> votes, int reason, int delta) {
    List<VoteItem> counted = votes != null ? new ArrayList<>(votes) : new ArrayList<VoteItem>();
    if (reason == 0) {
      return counted;
    }
    for (VoteItem vote : counted) {
      if (vote.getReason() == reason) {
        vote.setCount(vote.getCount() + delta);
        return counted;
      }
    }
    VoteItem vote = new VoteItem();
    vote.setReason(reason);
    vote.setCount(delta);
    counted.add(vote);
    return counted;
  }

  class Listener extends WebSocketListener {
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          state = State.CONNECTED;
          retryCount = 0;
          EventBus.getDefault().post(new ChatStubFour());
          subscribe();
        }
      });
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            handle(new JSONObject(text));
          } catch (Exception e) {
            Log.error("Chat: unreadable message " + text, e);
          }
        }
      });
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      disconnected();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      Log.warn("Chat: connection failed", t);
      disconnected();
    }

    void disconnected() {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          if (state == State.DISPOSED) {
            return;
          }
          socket = null;
          state = State.INIT;
          retryCount++;
          EventBus.getDefault().post(new ChatStubOne());
        }
      });
    }
  }
}
