/*
 * Turns each incoming push message into a system notification and passes refreshed messaging
 * tokens to the live bridge. Title and body come from the message's notification payload when
 * present, and otherwise from its data map. Blank content or a missing notification permission
 * ends handling with nothing posted. The notification opens MainActivity with the data map's url
 * as an extra. Its id is derived from the message id, and both the posted notification and its
 * PendingIntent are keyed by that id. Token refreshes are handed to the bridge's handler rather
 * than handled on the service thread.
 */
package com.brilaria.morbit;

import P1.l_2;
import P1.z_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import z.m_2;
import z.r_2;
import z.u_2;
import z.v_2;

public final class MorbitMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(z_2 message) {
        // Notification payload is parsed lazily from the message bundle
        if (message.c == null) {
            Bundle data = message.a;
            if (R1.c_2.D(data)) {
                message.c = new l_2(new R1.c_2(data));
            }
        }
        l_2 notificationContent = message.c;
        String title = notificationContent != null ? notificationContent.a : null;
        if (title == null) {
            title = message.a().get("title");
        }
        // This repeats the lazy parse, but message.c is already filled by then unless the bundle
        // failed the D check. In that case the body also falls back to the data map.
        if (message.c == null) {
            Bundle data = message.a;
            if (R1.c_2.D(data)) {
                message.c = new l_2(new R1.c_2(data));
            }
        }
        l_2 notificationContent2 = message.c;
        String body = notificationContent2 != null ? notificationContent2.b : null;
        if (body == null) {
            body = message.a().get("body");
        }
        // Nothing is shown when both title and body are null or blank.
        if ((title == null || StringsKt.isBlank(title)) && (body == null || StringsKt.isBlank(body))) {
            return;
        }
        // On Android 13 and later, posting needs POST_NOTIFICATIONS at runtime. Without it the
        // message is dropped silently, with no retry.
        if (Build.VERSION.SDK_INT >= 33 && A.a_2.a(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Prefers the FCM id and then a plain message_id. If neither exists, the current time in
        // milliseconds is used, so such messages almost always get distinct ids.
        String messageId = message.a.getString("google.message_id");
        if (messageId == null) {
            messageId = message.a.getString("message_id");
        }
        if (messageId == null) {
            messageId = String.valueOf(System.currentTimeMillis());
        }
        // The same message id always hashes to the same int, so a redelivered message replaces its
        // earlier notification instead of stacking. Distinct ids can still collide, and a
        // collision also replaces.
        int notificationId = messageId.hashCode();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", message.a().get("url"));
        // Using notificationId as the request code keeps one PendingIntent per notification.
        // FLAG_UPDATE_CURRENT refreshes the url extra when a code repeats, and FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushSupport.createNotificationChannel(this);
        m_2 builder = new m_2(this, getString(R.string.notification_channel_id));
        Notification notification = builder.s;
        notification.icon = R.drawable.ic_notification;
        builder.e = m_2.b(title);
        builder.f = m_2.b(body);
        z.k_2 style = new z.k_2();
        style.b = m_2.b(body);
        builder.e(style);
        // Priority and defaults only affect devices before Android 8; from then on the channel's
        // importance and settings decide how the notification appears.
        builder.j = Notification.PRIORITY_HIGH;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.c(true);
        builder.g = contentIntent;
        Notification built = builder.a();
        v_2 manager = new v_2(this);
        Bundle extras = built.extras;
        // When extras ask for the side channel, the notification goes through a shared handler
        // instead. That handler is created lazily under the v_2.e lock so concurrent messages
        // share one. Any direct notification with this id is then cancelled.
        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
            manager.a.notify(null, notificationId, built);
            return;
        }
        r_2 sideChannelTask = new r_2(getPackageName(), notificationId, built);
        synchronized (v_2.e) {
            if (v_2.f == null) {
                v_2.f = new u_2(getApplicationContext());
            }
            v_2.f.b.obtainMessage(0, sideChannelTask).sendToTarget();
        }
        manager.a.cancel(null, notificationId);
    }

    /**
     * Runs when a new token is issued. If no bridge is alive, or its reference has been cleared,
     * the token is not forwarded from here.
     */
    @Override
    public final void d(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Reference<PushBridge> currentRef = PushBridge.current;
        if (currentRef != null) {
            PushBridge bridge = currentRef.get();
            if (bridge != null) {
                TokenRefreshTask tokenUpdate = new TokenRefreshTask(8, bridge);
                bridge.handler.post(tokenUpdate);
            }
        }
    }
}
