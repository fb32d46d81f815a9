// Stand-in for Firebase Messaging: one per app, keeping its token here; a fetch makes a random token when none is stored.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import H0.a_2;
import u1.f_2;

public final class FirebaseMessaging {
    private static final Map<f_2, FirebaseMessaging> INSTANCES = new HashMap<>();
    public final Executor f = Executors.newSingleThreadExecutor(new a_2("Firebase-Messaging-Init"));
    private String token;

    public static synchronized FirebaseMessaging getInstance(f_2 app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseMessaging());
    }

    /** The stored token, or null. */
    public synchronized String e() {
        return token;
    }

    public synchronized String fetchToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public synchronized String deleteToken() {
        token = null;
        return null;
    }
}
