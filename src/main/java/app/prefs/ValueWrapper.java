package app.prefs;

import ads.network.ConsentManager.ConsentFormWrapper;

/**
 * Immutable holder for one consent form wrapper, set at construction.
 */
public class ValueWrapper {
    public final ConsentFormWrapper value;

    public ValueWrapper(ConsentFormWrapper value) {
        this.value = value;
    }
}
