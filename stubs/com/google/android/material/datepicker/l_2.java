// Stand-in for Material's click-listener class: mode 1 dismisses the dialog it holds.
package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

public final class l_2 implements View.OnClickListener {
    private final int mode;
    private final Object target;

    public l_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            ((Dialog) target).dismiss();
        }
    }
}
