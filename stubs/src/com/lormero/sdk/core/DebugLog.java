// Stand-in for the vendor fraud SDK's com.lormero.sdk.core.DebugLog (the SDK's core is not in the project
// and not on any registry): its debug and error lines go to logcat.
package com.lormero.sdk.core;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
