/*
 * App registers one instance right after starting AdTrace, so from then on every activity in the
 * process reports here. Moving between two of the app's own activities therefore also sends a
 * pause followed by a resume, not just going to and from the background.
 */
package com.brilaria.morbit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.adtrace.sdk.AdTrace;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each activity's resume and pause to AdTrace so it sees the app enter and leave the
 * foreground; the other callbacks only check that their arguments are not null.
 */
public final class AdTraceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdTrace.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdTrace.onResume();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * checkNotNullParameter throws if the framework hands in null. The bundle is checked under the
     * name outState, which is the name that appears in any error message.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
