package chatserver;

import backend.BackendStandIn;

import bean.BeanRegistry;

import de.greenrobot.pgchat.ChatClientInterface;
import de.greenrobot.pgchat.ChatError;
import de.greenrobot.pgchat.ChatMessage;
import de.greenrobot.pgchat.ChatServerInterface;
import de.greenrobot.pgchat.UserInfo;
import de.greenrobot.pgchat.VoteChange;
import de.greenrobot.pgchat.VoteItem;
import de.greenrobot.pgchat.VoteRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the chat server (wss://<host>/chat/), which can't be had: a WebSocket endpoint on this machine that
 * keeps rooms, their messages and votes, and the users in memory, and pushes every change to the clients subscribed to
 * the room. It speaks the JSON frames ChatClient speaks ({"type": ..., "data": bean}), with the beans of
 * ChatServerInterface/ChatClientInterface. A user is known by the userinfo token of the sign-in (the stand-in takes the
 * token for the account name, as Google's userinfo would give it, with a profile id and a picture, served here at
 * /users/<id>.png); without tokens a client can only read. Not part of the app (a test source root). Start it alone:
 * see the README.
 * The chat status StatusClient asks (popular rooms, one room's status) is answered over HTTP at /status/: status().
 */
public final class ChatServerStandIn {

    final MockWebServer server = new MockWebServer();
    final BeanRegistry beans = new BeanRegistry();
    final Map<String, Room> rooms = new HashMap<>();
    final Map<String, UserInfo> users = new HashMap<>();
    int subscriptions;

    static final class Room {
        final List<ChatMessage> messages = new ArrayList<>();
        /** Per message time: each user's vote. */
        final Map<Long, Map<Integer, Integer>> votes = new HashMap<>();
        final Set<Session> sessions = new LinkedHashSet<>();
    }

    public ChatServerStandIn(int port) throws Exception {
        beans.beanFactory.describe(VoteItem.class);
        beans.beanFactory.describe(ChatServerInterface.AuthRequest.class);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/status/")) {
                    return status(request.getPath().replaceFirst("[?].*", "")); // the chat status, below
                }
                if (request.getPath().startsWith("/users/")) return picture(request.getRequestUrl());
                return request.getPath().startsWith("/chat/") ? new MockResponse().withWebSocketUpgrade(new Session())
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(port);
    }

    /** The address the app's chat_url setting takes. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/chat/";
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    // The chat status that StatusClient asks over HTTP at the chat server's host (url() with http).

    /**
     * GET /status/popular: the rooms with messages, most messages first, each with its most liked message; GET
     * /status/rooms/NAME: that room's message counts, users (the clients in it now) and most liked message, 404 for a
     * room the server doesn't have. Both carry the server time. The stand-in keeps every message, so a room's current
     * and total counts are the same; a user's picture link is passed on as it is, whatever the pictureSize asked.
     */
    synchronized MockResponse status(String path) {
        try {
            JSONObject status = new JSONObject().put("serverTime", System.currentTimeMillis());
            Room room = rooms.get(path.replaceFirst("^/status/rooms/", ""));
            if (path.equals("/status/popular")) {
                List<String> names = new ArrayList<>();
                for (Map.Entry<String, Room> each : rooms.entrySet()) {
                    if (!each.getValue().messages.isEmpty()) {
                        names.add(each.getKey());
                    }
                }
                names.sort((a, b) -> rooms.get(b).messages.size() - rooms.get(a).messages.size());
                JSONArray popular = new JSONArray();
                for (String name : names) {
                    popular.put(new JSONObject().put("name", name).put("popularMessage", mostLiked(rooms.get(name))));
                }
                status.put("rooms", popular);
            } else if (room != null) {
                status.put("currentMessagesCount", room.messages.size()).put("totalMessagesCount", room.messages.size())
                        .put("usersCount", room.sessions.size()).put("popularMessage", mostLiked(room));
            } else {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(status.toString());
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The room's message with the most likes (+1 votes), the latest of equals; null for a room without messages. */
    JSONObject mostLiked(Room room) throws Exception {
        ChatMessage best = null;
        int bestLikes = -1;
        for (ChatMessage each : room.messages) {
            int likes = 0;
            for (VoteItem vote : each.getVotes()) {
                likes += vote.getReason() == 1 ? vote.getCount() : 0;
            }
            if (likes >= bestLikes) {
                best = each;
                bestLikes = likes;
            }
        }
        if (best == null) {
            return null;
        }
        JSONObject message = new JSONObject().put("text", best.getBody()).put("time", best.getTime());
        for (UserInfo user : users.values()) {
            if (user.getId() == best.getUserId()) {
                message.put("userName", user.getName()).put("userPic", user.getPicture());
            }
        }
        return message;
    }

    /** A user's picture, at ?sz=<pixels> the thumbnail: a PNG in a colour of the name, as the backend stand-in's images. */
    synchronized MockResponse picture(HttpUrl url) {
        for (UserInfo user : users.values()) {
            if (url.encodedPath().equals("/users/" + user.getId() + ".png")) {
                int size = url.queryParameter("sz") != null ? Integer.parseInt(url.queryParameter("sz")) : 256;
                try {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(BackendStandIn.placeholder(user.getName(), size, size)));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    final class Session extends WebSocketListener {
        WebSocket socket;
        Room room;
        UserInfo user;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                JSONObject data = message.getJSONObject("data");
                synchronized (ChatServerStandIn.this) {
                    switch (message.getString("type")) {
                        case "subscribe":
                            subscribe(beans.fromJson(data, ChatServerInterface.SubscribeRequest.class));
                            break;
                        case "put":
                            put(beans.fromJson(data, ChatServerInterface.PutRequest.class));
                            break;
                        case "vote":
                            vote(beans.fromJson(data, VoteRequest.class));
                            break;
                        default:
                            send("error", ChatError.PROTOCOL_ERROR.code);
                    }
                }
            } catch (Exception e) {
                send("error", ChatError.PROTOCOL_ERROR.code);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null); // answers a client's close, so the connection ends
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            leave();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave();
        }

        void leave() {
            synchronized (ChatServerStandIn.this) {
                if (room != null) {
                    room.sessions.remove(this);
                }
            }
        }

        void subscribe(ChatServerInterface.SubscribeRequest request) throws Exception {
            room = rooms.get(request.getRoom());
            if (room == null) {
                room = new Room();
                rooms.put(request.getRoom(), room);
            }
            room.sessions.add(this);
            ChatServerInterface.AuthRequest auth = request.getAuthRequest();
            if (auth != null && auth.getUserInfoToken() != null) {
                user = users.get(auth.getUserInfoToken());
                if (user == null) {
                    user = new UserInfo();
                    user.setId(users.size() + 1);
                    user.setName(auth.getUserInfoToken().split("@")[0]);
                    // what Google's userinfo gives besides: the account's profile number and its picture
                    user.setPlusId(Long.toString(auth.getUserInfoToken().hashCode() & 0xffffffffL));
                    user.setPicture("http://127.0.0.1:" + server.getPort() + "/users/" + user.getId() + ".png");
                    user.setThumbnail(user.getPicture() + "?sz=48");
                    users.put(auth.getUserInfoToken(), user);
                }
            }
            send("subscribed", new JSONObject().put("subscriptionId", ++subscriptions)
                    .put("userId", user != null ? user.getId() : -1));
            JSONArray known = new JSONArray();
            for (UserInfo each : users.values()) {
                known.put(beans.toJson(each));
            }
            send("users", known);
            JSONArray after = new JSONArray();
            for (ChatMessage each : room.messages) {
                if (each.getTime() > request.getAfter()) {
                    after.put(beans.toJson(each));
                }
            }
            send("messages", after);
        }

        void put(ChatServerInterface.PutRequest request) throws Exception {
            if (user == null || room == null) {
                send("error", ChatError.AUTH_ERROR.code);
                return;
            }
            if (request.getMessage() == null || request.getMessage().length() > 256) {
                send("error", ChatError.MESSAGE_TOO_LONG_ERROR.code);
                return;
            }
            ChatMessage message = new ChatMessage();
            long last = room.messages.isEmpty() ? 0 : room.messages.get(room.messages.size() - 1).getTime();
            // the time is the message's key in its room: unique and rising
            message.setTime(Math.max(System.currentTimeMillis(), last + 1));
            message.setUpdateTime(message.getTime());
            message.setUserId(user.getId());
            message.setBody(request.getMessage());
            message.setVotes(new ArrayList<VoteItem>());
            room.messages.add(message);
            ChatClientInterface.PutResponse response = new ChatClientInterface.PutResponse();
            response.setTag(request.getTag());
            send("put", beans.toJson(response));
            JSONArray author = new JSONArray().put(beans.toJson(user));
            for (Session session : room.sessions) {
                session.send("users", author);
                session.send("message", beans.toJson(message));
            }
        }

        void vote(VoteRequest request) throws Exception {
            if (user == null || room == null) {
                send("error", ChatError.AUTH_ERROR.code);
                return;
            }
            ChatMessage message = null;
            for (ChatMessage each : room.messages) {
                if (each.getTime() == request.getMessageTime()) {
                    message = each;
                }
            }
            if (message == null) {
                send("error", ChatError.NO_MESSAGE_EXIST_ERROR.code);
                return;
            }
            Map<Integer, Integer> votes = room.votes.get(message.getTime());
            if (votes == null) {
                votes = new HashMap<>();
                room.votes.put(message.getTime(), votes);
            }
            Integer before = votes.put(user.getId(), request.getVote());
            VoteChange change = new VoteChange();
            change.setMessageTime(message.getTime());
            change.setUserId(user.getId());
            change.setBefore(before != null ? before : 0);
            change.setAfter(request.getVote());
            change.setUpdateTime(System.currentTimeMillis());
            // the message's tally: users per vote value
            List<VoteItem> tally = new ArrayList<>();
            for (int value : new TreeSet<>(votes.values())) {
                if (value != 0) {
                    VoteItem item = new VoteItem();
                    item.setReason(value);
                    item.setCount(Collections.frequency(votes.values(), value));
                    tally.add(item);
                }
            }
            message.setVotes(tally);
            message.setUpdateTime(change.getUpdateTime());
            for (Session session : room.sessions) {
                session.send("vote", beans.toJson(change));
            }
        }

        void send(String type, Object data) {
            try {
                if (socket != null) {
                    socket.send(new JSONObject().put("type", type).put("data", data).toString());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the stand-in alone on the given port (default 8091, the app's chat_url), until stopped. */
    public static void main(String[] args) throws Exception {
        ChatServerStandIn standIn = new ChatServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Chat server stand-in at " + standIn.url());
        Thread.currentThread().join();
    }
}
