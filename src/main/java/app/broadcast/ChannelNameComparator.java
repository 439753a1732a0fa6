package app.broadcast;

import de.greenrobot.tvguide.model.Channel;

import java.util.Comparator;

public final class ChannelNameComparator implements Comparator {
    public static final ChannelNameComparator instance = new ChannelNameComparator();

    @Override
    public final int compare(Object arg0, Object arg1) {
        Channel channel1 = (Channel) arg0;
        Channel channel2 = (Channel) arg1;
        k.h.b.g_2.d(channel1, "channel1");
        k.h.b.g_2.d(channel2, "channel2");
        String longName1 = channel1.getLongName();
        k.h.b.g_2.c(longName1, "channel1.longName");
        String longName2 = channel2.getLongName();
        k.h.b.g_2.c(longName2, "channel2.longName");
        k.h.b.g_2.d(longName1, "$this$compareTo");
        k.h.b.g_2.d(longName2, "other");

        // Only long names decide the order, and case is ignored. For example, "abc" and "ABC"
        // compare equal, so they stay adjacent.
        return longName1.compareToIgnoreCase(longName2);
    }
}
