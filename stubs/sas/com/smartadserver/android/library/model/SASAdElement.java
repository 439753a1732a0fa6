package com.smartadserver.android.library.model;

/** Stand-in for the Smart AdServer Display SDK's delivered ad (the SDK is not served; nothing delivers one). */
public class SASAdElement {
}
