/*
 * Immutable holder of one boolean flag, set at construction.
 */
package app.prefs;

public class BooleanHolder {
    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean enabled;
}
