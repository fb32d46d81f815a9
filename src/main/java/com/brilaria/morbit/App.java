/*
 * Configures and starts AdTrace before registering its lifecycle callbacks, so no resume or pause
 * reaches the SDK uninitialised. It then creates the notification channel that pushed
 * notifications are posted to.
 */
package com.brilaria.morbit;

import android.app.Application;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        AdTraceConfig config = new AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "production");
        AdTrace.onCreate(config);
        registerActivityLifecycleCallbacks(new AdTraceLifecycleCallbacks());

        PushSupport.createNotificationChannel(this);
    }
}
