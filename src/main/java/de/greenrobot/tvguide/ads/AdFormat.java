/*
 * Three ad format constants; declaration order fixes each constant's ordinal value.
 */
package de.greenrobot.tvguide.ads;

public enum AdFormat {
    BANNER_SMALL,
    BANNER_MEDIUM,
    INTERSTITIAL
}
