/*
 * Orders Channel objects by their user position, ascending, through one shared stateless instance.
 */
package app.broadcast;

import de.greenrobot.tvguide.model.Channel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ChannelPositionComparator implements Comparator {
    public static final ChannelPositionComparator instance = new ChannelPositionComparator();

    @Override
    public final int compare(Object arg0, Object arg1) {
        Channel lhs = (Channel) arg0;
        Channel rhs = (Channel) arg1;
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");

        int lhf = lhs.getUserPosition();
        Integer rhf = rhs.getUserPosition();
        Intrinsics.checkNotNullExpressionValue(rhf, "rhs.userPosition");

        // The result is the difference of the positions. For example, 3 against 7 gives -4, so the
        // channel at position 3 sorts first.
        return lhf - rhf;
    }
}
