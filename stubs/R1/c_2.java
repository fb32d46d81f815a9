// Stand-in for Firebase's notification parameters: the "gcm.notification." keys of a message bundle.
package R1;

import android.os.Bundle;

public final class c_2 {
    static final String PREFIX = "gcm.notification.";
    public final Bundle a;

    public c_2(Bundle bundle) {
        this.a = bundle;
    }

    /** Whether the bundle carries a notification payload. */
    public static boolean D(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    public String b(String name) {
        return a.getString(PREFIX + name);
    }
}
