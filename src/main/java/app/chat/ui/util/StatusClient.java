package app.chat.ui.util;

import app.http.SharedHttpClient;

import bean.BeanRegistry;

import de.greenrobot.pgchat.status.IMessage;
import de.greenrobot.pgchat.status.Message;
import de.greenrobot.pgchat.status.PopularRoom;
import de.greenrobot.pgchat.status.PopularStatus;
import de.greenrobot.pgchat.status.RoomStatus;
import de.greenrobot.tvguide.App;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class StatusClient {
    public final String url;
    public final BeanRegistry registry = new BeanRegistry();

    public Integer count;
    public int pictureLinkSize;

    /** host: the chat server's WebSocket address (App.chatUrl()); the status is asked over HTTP at its host. */
    public StatusClient(String host) {
        this.url = host.replaceFirst("^ws(s?)://([^/]*).*", "http$1://$2");
        // Order matters here. A bean whose properties refer to another bean type passes only if
        // that type was described earlier.
        registry.beanFactory.describe(IMessage.class);
        registry.implementations.put(IMessage.class, Message.class);
        registry.beanFactory.describe(Message.class);
        registry.beanFactory.describe(PopularRoom.class);
    }

    public void setPictureLinkSize(int pictureLinkSize) {
        this.pictureLinkSize = pictureLinkSize;
    }

    /** The popular rooms, off the main thread: a StatusHolder, or an ErrorHolder when they can't be had. */
    public void requestPopularRooms() {
        App.getInstance().getAsyncExecutor().execute(() -> {
            try {
                StatusHolder holder = new StatusHolder();
                holder.status = registry.fromJson(get("/status/popular"), PopularStatus.class);
                EventBus.getDefault().post(holder);
            } catch (Exception e) {
                ErrorHolder holder = new ErrorHolder();
                holder.error = e;
                EventBus.getDefault().post(holder);
            }
        });
    }

    /**
     * One room's status, off the main thread: a RoomHolder, or an EmptyHolder when the room has none (or the server
     * can't be reached).
     */
    public void requestRoomStatus(String roomName) {
        App.getInstance().getAsyncExecutor().execute(() -> {
            try {
                RoomHolder holder = new RoomHolder();
                holder.roomStatus = registry.fromJson(get("/status/rooms/" + roomName), RoomStatus.class);
                holder.roomName = roomName;
                EventBus.getDefault().post(holder);
            } catch (Exception e) {
                EventBus.getDefault().post(new EmptyHolder());
            }
        });
    }

    /** The JSON object the server answers at path (user picture links asked for at pictureLinkSize pixels). */
    JSONObject get(String path) throws Exception {
        Request request = new Request.Builder().url(url + path + "?pictureSize=" + pictureLinkSize).build();
        try (Response response = SharedHttpClient.getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(request.url() + ": " + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }


    public static class StatusHolder {

        public PopularStatus status;

    }


    public static class RoomHolder {

        public String roomName;

        public RoomStatus roomStatus;

    }


    public static class ErrorHolder {
        public Exception error;

    }


    public static class EmptyHolder {


    }
}
