/*
 * Immutable holder of one time value in milliseconds.
 */
package app.prefs;

public class TimeValue {
    public final long timeMillis;

    public TimeValue(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
