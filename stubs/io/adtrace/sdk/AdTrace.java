// Stand-in for the AdTrace ad-tracking SDK: keeps the config and whether the app is in front, and logs each call.
package io.adtrace.sdk;

import android.util.Log;

public final class AdTrace {
    public static AdTraceConfig config;
    public static boolean inForeground;

    public static void onCreate(AdTraceConfig adTraceConfig) {
        config = adTraceConfig;
        Log.i("AdTrace", "onCreate " + adTraceConfig.environment);
    }

    public static void onResume() {
        inForeground = true;
        Log.i("AdTrace", "onResume");
    }

    public static void onPause() {
        inForeground = false;
        Log.i("AdTrace", "onPause");
    }
}
