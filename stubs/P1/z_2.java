// Stand-in for Firebase's RemoteMessage: a the delivered bundle, c the notification payload parsed from it, a() the data.
package P1;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class z_2 {
    public final Bundle a;
    public l_2 c;

    public z_2(Bundle bundle) {
        this.a = bundle;
    }

    /** The data keys: every string extra but the messaging system's own ("google.", "gcm.", "from"). */
    public Map<String, String> a() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
