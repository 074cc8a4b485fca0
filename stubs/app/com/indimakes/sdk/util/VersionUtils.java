package com.indimakes.sdk.util;

import android.os.Build;

/**
 * Stand-in for the indimakes SDK's version helper: scene transitions came with API 21.
 */
public class VersionUtils {

    public static boolean supportsTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
