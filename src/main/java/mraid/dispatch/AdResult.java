/*
 * Empty base type for results passed to the per-format listener callbacks.
 */
package mraid.dispatch;

public class AdResult {
    public AdResult() {
    }
}
