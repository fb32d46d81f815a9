// Stand-in for AndroidX's ContextCompat permission check, handing on to the framework.
package A;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
