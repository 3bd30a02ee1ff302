package com.facebook;

import android.content.Context;

/**
 * Stand-in for the sign-in SDK, which is not rebuilt here: initialising does nothing.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
