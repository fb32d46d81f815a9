package com.brilaria.morbit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.adtrace.sdk.AdTrace;

/**
 * Forwards each activity's resume and pause to AdTrace so it sees the app enter and leave the
 * foreground; the other callbacks only pass their arguments to d2.c_2.e.
 */
public final class AdTraceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity activity) {
        d2.c_2.e(activity, "activity");
        AdTrace.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        d2.c_2.e(activity, "activity");
        AdTrace.onResume();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        d2.c_2.e(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        d2.c_2.e(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        d2.c_2.e(activity, "activity");
        d2.c_2.e(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        d2.c_2.e(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        d2.c_2.e(activity, "activity");
    }
}
