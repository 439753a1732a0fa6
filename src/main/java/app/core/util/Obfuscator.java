package app.core.util;

/**
 * Hides strings of the app (the Play public key of PlayPurchaseManager). Hidden strings are not decoded in this
 * project: deobfuscateBase64ToString hands its input on unchanged.
 */
public class Obfuscator {
    /**
     * key is not kept.
     */
    public Obfuscator(String key) {
    }

    /**
     * Returns the same string it is given, including null.
     */
    public String deobfuscateBase64ToString(String text) {
        return text;
    }
}
