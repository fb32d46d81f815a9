// Stand-in for AndroidX's NotificationManagerCompat: a the framework's manager; e and f the side-channel lock and manager.
package z;

import android.app.NotificationManager;
import android.content.Context;

public final class v_2 {
    public static final Object e = new Object();
    public static u_2 f;
    public final NotificationManager a;

    public v_2(Context context) {
        this.a = context.getSystemService(NotificationManager.class);
    }
}
