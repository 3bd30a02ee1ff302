package com.crashlytics.android;

/**
 * Stand-in for the crash report kit: the service is not rebuilt here, the kit holds nothing.
 */
public class Crashlytics {
}
