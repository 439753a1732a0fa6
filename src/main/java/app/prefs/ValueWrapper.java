package app.prefs;

import app.core.guide.ads.consent.ConsentData;

/**
 * Immutable holder for one ConsentData value, set at construction.
 */
public class ValueWrapper {
    public final ConsentData value;

    public ValueWrapper(ConsentData value) {
        this.value = value;
    }
}
