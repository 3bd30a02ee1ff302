package com.amplitude.api;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the analytics client, which is not rebuilt here: it sends nothing.
 */
public class Amplitude {

    private static final Amplitude instance = new Amplitude();

    public static Amplitude getInstance() {
        return instance;
    }

    public Amplitude initialize(Context context, String apiKey) {
        return this;
    }

    public Amplitude enableForegroundTracking(Application application) {
        return this;
    }
}
