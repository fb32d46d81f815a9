// Stand-in for AndroidX's side-channel notify task: a the package, b the id, c the notification.
package z;

import android.app.Notification;

public final class r_2 {
    public final String a;
    public final int b;
    public final Notification c;

    public r_2(String packageName, int id, Notification notification) {
        this.a = packageName;
        this.b = id;
        this.c = notification;
    }
}
