/*
 * Empty event class that carries no data; only its type matters to subscribers.
 */
package app.prefs;

public class SignalEvent {
}
