/*
 * Field-less marker event; only its type carries meaning.
 */
package app.prefs;

public class DoneEvent {
}
