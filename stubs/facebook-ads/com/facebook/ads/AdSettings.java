package com.facebook.ads;

/** Stand-in for Facebook's Audience Network SDK: its settings. No ad server is asked here, so a test device changes nothing. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
