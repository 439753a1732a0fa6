package app.chat.ui.util;

import bean.BeanRegistry;

import de.greenrobot.pgchat.status.IMessage;
import de.greenrobot.pgchat.status.Message;
import de.greenrobot.pgchat.status.PopularRoom;
import de.greenrobot.pgchat.status.PopularStatus;
import de.greenrobot.pgchat.status.RoomStatus;

public class StatusClient {
    public final String url;
    public final BeanRegistry registry = new BeanRegistry();

    public Integer count;
    public int pictureLinkSize;

    public StatusClient(String host) {
        this.url = "https://" + host;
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
