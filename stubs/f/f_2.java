// Stand-in for the AppCompat AlertDialog: a dialog showing its parameters' view.
package f;

import android.app.Dialog;
import android.content.Context;

public final class f_2 extends Dialog {
    public f_2(Context context, b_2 params) {
        super(context);
        if (params.j != null) {
            setContentView(params.j);
        }
        setCancelable(params.f);
    }
}
