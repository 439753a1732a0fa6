package raster.view;

/** Posted by the broadcast layer for a day (yyyymmdd) it has no broadcasts of; RasterFragment loads that day. */
public class DaySelectedEvent {
    /**
     * A yyyymmdd date as int, the form BroadcastRepository keys use.
     */
    public final int day;

    public DaySelectedEvent(int day) {
        this.day = day;
    }
}
