// Stand-in for AndroidX's ActivityResultLauncher: o its contract, m its registry, n its key.
package c;

import androidx.activity.j_2;
import androidx.fragment.app.C_2;

public final class g {
    public final C_2 o;
    public final j_2 m;
    public final String n;

    public g(C_2 contract, j_2 registry, String key) {
        this.o = contract;
        this.m = registry;
        this.n = key;
    }
}
