// Stand-in for AndroidX's NotificationCompat.Builder, building through android.app.Notification.Builder.
package z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class m_2 {
    private final Context context;
    private final String channelId;
    private k_2 style;
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts a text to the 5120 characters that a notification keeps. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void e(k_2 style) {
        this.style = style;
    }

    /**
     * Passing false leaves an auto-cancel flag set earlier in place, whereas AndroidX's
     * NotificationCompat.Builder.setAutoCancel(false) clears it.
     */
    public void c(boolean autoCancel) {
        if (autoCancel) {
            s.flags |= Notification.FLAG_AUTO_CANCEL;
        }
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(j)
                .setDefaults(s.defaults);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
