/*
 * Holds fixed arrays of channel IDs and a helper that wraps an ID array as a named group. The
 * constructor fills the arrays from literals. It also copies the application's channel manager's
 * first-group IDs into userDefaultIds, so it reads whatever groups the manager has built at that
 * moment.
 */
package app.broadcast;

import de.greenrobot.tvguide.App;

import java.util.List;

public class ChannelIdLists {
    /**
     * Mutable holder pairing a display name and a checked flag with an array of channel IDs.
     */
    public static class ChannelGroup
    {
        public String name;
        public boolean checked;
        public Integer[] channelIds;
    }

    /**
     * Appends a new group that starts unchecked and stores the given array reference itself, so
     * later changes to that array show through the group.
     */
    public final void addGroup( List<ChannelGroup> channelG, Integer[] ints, String name )
    {
        ChannelGroup chG = new ChannelGroup();
        chG.name = name;
        chG.channelIds = ints;
        chG.checked = false;
        channelG.add(chG);
    }

    public ChannelIdLists()
    {
        dIds = new Integer[]{21, 27, 40, 46,110,116,118,130,131,184,206,207};
        cIds = new Integer[]{35,36,39, 45, 109, 117, 125, 126, 127, 128, 129, 174, 179, 213};
        gIds = new Integer[]{69, 114, 90, 91,94, 211, 70, 216, 217, 51, 152};

        eIds = new Integer[]{212, 92, 63, 88, 30, 83,120, 132, 124, 17, 154,80,68,119,215,149, 136, 144, 19, 151, 143, 185, 60, 159};
        // Starts with the same 24 IDs as eIds, in the same order, and adds seven more.
        fIds = new Integer[]{212, 92, 63, 88, 30, 83,120, 132, 124, 17, 154,80,68,119,215,149, 136, 144, 19, 151, 143, 185, 60, 159,165,64,195, 199, 95, 16,188};


        hIds = new Integer[]{73,74,75,167};
        jIds =  new Integer[]{76,77,193,48};
        iIds =  new Integer[]{71};

        List<Integer> chIds = App.getInstance().getChannelManager().getCurrentGroupChannelIds();
        userDefaultIds = new Integer[chIds.size()];
        // Unboxes the manager's list into a fixed array, keeping the list order.
        for (int i=0;i<userDefaultIds.length;i++)
            userDefaultIds[i] = chIds.get(i);
    }

    public Integer[] userDefaultIds;

    public static ChannelIdLists instance;
    public Integer[] dIds;
    public Integer[] cIds;
    public Integer[] gIds;
    public Integer[] eIds;
    public Integer[] fIds;
    public Integer[] hIds;
    public Integer[] jIds;
    public Integer[] iIds;

}
