/*
 * Marker type built from a string; its instances hold no fields.
 */
package app.prefs;

public class StringHolder {
    public StringHolder(String s) {

    }
}
