/*
 * Orders MyBroadcast items by the begin time of their Broadcast, earliest first. A pair where
 * either side has no Broadcast counts as equal, and one shared stateless instance serves all
 * callers.
 */
package app.broadcast;

import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.MyBroadcast;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastComparator implements Comparator {

    public static final BroadcastComparator instance = new BroadcastComparator();

    @Override public final int compare(Object arg0, Object arg1) {
        MyBroadcast myBroadcast1 = (MyBroadcast) arg0;
        MyBroadcast myBroadcast2 = (MyBroadcast) arg1;
        Intrinsics.checkNotNullParameter(myBroadcast1, "myBroadcast1");
        Intrinsics.checkNotNullParameter(myBroadcast2, "myBroadcast2");
        Broadcast broadcast1 = myBroadcast1.getBroadcast();
        Broadcast broadcast2 = myBroadcast2.getBroadcast();
        if (broadcast1 != null && broadcast2 != null) {
            Long begin1 = broadcast1.getBegin();
            Long begin2 = broadcast2.getBegin();
            Intrinsics.checkNotNullExpressionValue(begin1, "begin1");
            Intrinsics.checkNotNullExpressionValue(begin2, "begin2");
            // Begin values are unboxed for the comparison. For example, 100 vs 200 gives -1, 200
            // vs 100 gives 1 through the inequality check, and 150 vs 150 gives 0.
            if (begin1.longValue() < begin2) {
                return -1;
            } else if (!Intrinsics.areEqual(begin1, begin2)) {
                return 1;
            }
        }
        return 0;
    }
}
