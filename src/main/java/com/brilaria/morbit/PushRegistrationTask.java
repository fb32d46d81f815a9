/*
 * Runs one push request for the bridge, always on the bridge's current activity. In the deletion
 * path, an unsupported device answers immediately. Otherwise Firebase deletes the token off the
 * main thread and a mode-0 PushResultCallback reports the outcome. In the other path, the
 * notification permission prompt is launched at most once per activity instance, and the token
 * fetch starts straight away without waiting for the user's answer. A mode-1 PushResultCallback
 * then delivers the token or an error under the same requestId.
 */
package com.brilaria.morbit;

import P1.q_2;

import T0.p_2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.C_2;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

/**
 * Mode 0 deletes the messaging token; any other mode asks for notification permission and fetches
 * a token. Both do nothing once the bridge is detached, and pass this.requestId unchanged as
 * sendResult's first argument.
 */
public final class PushRegistrationTask implements Runnable {
    public final int mode;
    public final PushBridge handler;
    public final String requestId;

    public PushRegistrationTask(PushBridge handler, String requestId, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Removes the current messaging token
                PushBridge bridge = this.handler;
                if (bridge.isAttached()) {
                    if (!PushSupport.isSupported(bridge.activity)) {
                        // In the deletion path, an unsupported device reports neither a value nor
                        // an error, so callers see it as success.
                        bridge.sendResult(this.requestId, null, null);
                    } else {
                        FirebaseMessaging firebaseMessaging;
                        // getInstance is read under the class lock so concurrent tasks get the
                        // same FirebaseMessaging object.
                        synchronized (FirebaseMessaging.class) {
                            firebaseMessaging = FirebaseMessaging.getInstance(u1.f_2.b());
                        }
                        p_2 task;
                        // When e() returns null there is nothing to delete, and a task built from
                        // null is used directly. Otherwise deletion runs on a fresh single-thread
                        // executor and completes source's task.
                        if (firebaseMessaging.e() == null) {
                            task = I0.a_2.t(null);
                        } else {
                            T0.i_2 source = new T0.i_2();
                            Executors.newSingleThreadExecutor(new H0.a_2("Firebase-Messaging-Network-Io"))
                                    .execute(new q_2(firebaseMessaging, source, 1));
                            task = source.a;
                        }
                        task.a(new PushResultCallback(bridge, this.requestId, 0));
                    }
                }
                return;
            }
            default: {
                // Asks for the notification permission once, then fetches the messaging token
                PushBridge bridge = this.handler;
                if (bridge.isAttached()) {
                    MainActivity activity = bridge.activity;
                    if (!PushSupport.isSupported(activity)) {
                        bridge.sendResult(this.requestId, null, "unavailable");
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The flag is set before launching so later token requests on this
                        // activity skip the prompt, even if the user dismissed it. It is per
                        // activity, so a recreated activity can prompt again.
                        if (!activity.notificationPermissionRequested && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            activity.notificationPermissionRequested = true;

                            c.g launcher = activity.notificationPermissionLauncher;

                            C_2 contract = launcher.o;
                            androidx.activity.j_2 registry = launcher.m;

                            LinkedHashMap requestCodes = registry.b;
                            String key = launcher.n;
                            // A launcher whose key has no request code was never registered or has
                            // been unregistered; launching it throws rather than silently doing
                            // nothing.
                            Object requestCode = requestCodes.get(key);
                            if (requestCode == null) {
                                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + "android.permission.POST_NOTIFICATIONS" + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                            }
                            int code = ((Number) requestCode).intValue();
                            // The key is marked as launched before the request, and the mark is
                            // undone if launching throws, so a failed launch leaves no pending
                            // state behind.
                            registry.d.add(key);
                            try {
                                registry.b(code, contract, "android.permission.POST_NOTIFICATIONS");
                            } catch (Exception e) {
                                registry.d.remove(key);
                                throw e;
                            }
                        }
                    }
                    PushResultCallback callback = new PushResultCallback(bridge, this.requestId, 1);
                    FirebaseMessaging firebaseMessaging;
                    synchronized (FirebaseMessaging.class) {
                        firebaseMessaging = FirebaseMessaging.getInstance(u1.f_2.b());
                    }

                    T0.i_2 source = new T0.i_2();
                    // Token retrieval runs on FirebaseMessaging's own executor, and the callback
                    // fires when source's task completes.
                    firebaseMessaging.f.execute(new q_2(firebaseMessaging, source, 0));
                    source.a.a(callback);
                }
                return;
            }
        }
    }
}
