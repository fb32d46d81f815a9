// Stand-in for AndroidX's side-channel manager: b posts each queued notification.
package z;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class u_2 {
    public final Handler b;

    public u_2(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        this.b = new Handler(Looper.getMainLooper(), message -> {
            r_2 task = (r_2) message.obj;
            // Posts here through NotificationManager, unlike AndroidX's bound side-channel
            // services.
            manager.notify(null, task.b, task.c);
            return true;
        });
    }
}
