/*
 * Immutable holder of a time in milliseconds, set at construction.
 */
package app.prefs;

public class Timestamp {
    public final long timeMillis;

    public Timestamp(int unused, long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
