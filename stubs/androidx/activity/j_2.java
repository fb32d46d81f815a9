// Stand-in for AndroidX's ActivityResultRegistry: b keys to request codes, d the launched keys, b(...) asks the activity for a permission.
package androidx.activity;

import android.app.Activity;

import androidx.fragment.app.C_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class j_2 {
    private final Activity activity;
    public final LinkedHashMap<String, Integer> b = new LinkedHashMap<>();
    public final ArrayList<String> d = new ArrayList<>();

    public j_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers a launcher under key with the next request code. */
    public c.g a(String key, C_2 contract) {
        b.put(key, b.size() + 1);
        return new c.g(contract, this, key);
    }

    public void b(int requestCode, C_2 contract, Object permission) {
        activity.requestPermissions(new String[] {(String) permission}, requestCode);
    }
}
