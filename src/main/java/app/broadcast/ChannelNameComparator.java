/*
 * Orders Channel objects by their long name, ignoring case, through one shared stateless instance.
 * A null long name fails the not-null check and throws.
 */
package app.broadcast;

import de.greenrobot.tvguide.model.Channel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ChannelNameComparator implements Comparator {
    public static final ChannelNameComparator instance = new ChannelNameComparator();

    @Override
    public final int compare(Object arg0, Object arg1) {
        Channel channel1 = (Channel) arg0;
        Channel channel2 = (Channel) arg1;
        Intrinsics.checkNotNullParameter(channel1, "channel1");
        Intrinsics.checkNotNullParameter(channel2, "channel2");
        String longName1 = channel1.getLongName();
        Intrinsics.checkNotNullExpressionValue(longName1, "channel1.longName");
        String longName2 = channel2.getLongName();
        Intrinsics.checkNotNullExpressionValue(longName2, "channel2.longName");
        Intrinsics.checkNotNullParameter(longName1, "$this$compareTo");
        Intrinsics.checkNotNullParameter(longName2, "other");

        // "ARD" and "ard" compare as 0, while "Arte" sorts before "zdf" because case is folded
        // first.
        return longName1.compareToIgnoreCase(longName2);
    }
}
