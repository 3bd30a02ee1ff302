package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash report service's starter, which is not rebuilt here: starting does nothing.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
