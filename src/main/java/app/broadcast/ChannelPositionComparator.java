package app.broadcast;

import de.greenrobot.tvguide.model.Channel;

import java.util.Comparator;

public final class ChannelPositionComparator implements Comparator {
    public static final ChannelPositionComparator instance = new ChannelPositionComparator();

    @Override
    public final int compare(Object arg0, Object arg1) {
        Channel lhs = (Channel) arg0;
        Channel rhs = (Channel) arg1;
        k.h.b.g_2.d(lhs, "lhs");
        k.h.b.g_2.d(rhs, "rhs");

        // Sorts ascending by userPosition; for example, positions 3 and 7 give -4, so 3 comes
        // first.
        int lhf = lhs.getUserPosition();
        Integer rhf = rhs.getUserPosition();
        k.h.b.g_2.c(rhf, "rhs.userPosition");

        return lhf - rhf;
    }
}
