/*
 * Groups three static arrays of attribute resource ids, one of them empty, under fixed names.
 */
package app.prefs;

// Attribute resource id arrays.
public final class AttrIds {
    public static final int[] primaryAttrs = new int[] {2130968797};
    public static final int[] emptyAttrs = new int[] {};
    public static final int[] secondaryAttrs = new int[] {2130968769, 2130968935, 2130969016, 2130969070, 2130969309, 2130969376};
}
