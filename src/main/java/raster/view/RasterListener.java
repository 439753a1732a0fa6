package raster.view;

import de.greenrobot.tvguide.model.Broadcast;

/** The host of a RasterView: told when a broadcast cell is opened (tap, or Enter on TV). */
public interface RasterListener {
    /**
     * Called with the opened cell's broadcast.
     */
    void openBroadcast(Broadcast broadcast);
}
