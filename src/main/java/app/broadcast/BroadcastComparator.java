package app.broadcast;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.MyBroadcast;

import java.util.Comparator;

public final class BroadcastComparator implements Comparator {

    public static final BroadcastComparator instance = new BroadcastComparator();

    @Override public final int compare(Object arg0, Object arg1) {
        MyBroadcast myBroadcast1 = (MyBroadcast) arg0;
        MyBroadcast myBroadcast2 = (MyBroadcast) arg1;
        k.h.b.g_2.d(myBroadcast1, "myBroadcast1");
        k.h.b.g_2.d(myBroadcast2, "myBroadcast2");
        Broadcast broadcast1 = myBroadcast1.getBroadcast();
        Broadcast broadcast2 = myBroadcast2.getBroadcast();
        // When either MyBroadcast has no Broadcast, the pair counts as equal regardless of begin
        // times.
        if (broadcast1 != null && broadcast2 != null) {
            Long begin1 = broadcast1.getBegin();
            Long begin2 = broadcast2.getBegin();
            k.h.b.g_2.c(begin1, "begin1");
            k.h.b.g_2.c(begin2, "begin2");
            // The earlier begin comes first; equal begin times fall through and return 0.
            if (begin1.longValue() < begin2) {
                return -1;
            } else if (!k.h.b.g_2.a(begin1, begin2)) {
                return 1;
            }
        }
        return 0;
    }
}
