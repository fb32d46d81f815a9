// Stand-in for the AppCompat AlertDialog.Builder: g its parameters, a() makes the dialog.
package B0;

import android.content.Context;

import f.b_2;
import f.f_2;

public final class z_2 {
    private final Context context;
    public final b_2 g = new b_2();

    public z_2(Context context) {
        this.context = context;
    }

    public f_2 a() {
        return new f_2(context, g);
    }
}
