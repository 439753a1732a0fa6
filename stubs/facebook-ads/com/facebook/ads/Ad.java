package com.facebook.ads;

/** Stand-in for Facebook's Audience Network SDK (its classes load the SDK from a dex, which a JVM can't): an ad, handed to the listeners. */
public interface Ad {
}
