// Stand-in for Firebase's messaging service: a delivered intent with a "token" extra goes to d, any other to c as a message of its extras.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import P1.z_2;

public abstract class FirebaseMessagingService extends Service {
    public void c(z_2 message) {
    }

    public void d(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String token = extras.getString("token");
        if (token != null) {
            d(token);
        } else {
            c(new z_2(extras));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
