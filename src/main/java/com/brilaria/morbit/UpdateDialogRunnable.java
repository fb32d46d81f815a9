/*
 * Builds and shows the update dialog on the activity from the update_dialog layout. Required
 * updates swap in the update_required message and hide the "later" button. The main button gets a
 * StoreLinkClickListener sharing the same links, required flag and dialog, so it can open the
 * store and dismiss when the update is optional.
 */
package com.brilaria.morbit;

import B0.z_2;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.datepicker.l_2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class UpdateDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean required;
    public final MainActivity dialogContext;
    public final JSONArray links;

    public UpdateDialogRunnable(MainActivity activity, MainActivity dialogContext, JSONArray links, boolean required) {
        this.activity = activity;
        this.dialogContext = dialogContext;
        this.links = links;
        this.required = required;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNull(links);
        // Showing a dialog on a finishing or destroyed activity fails because its window is gone,
        // so the dialog is skipped in that case.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            View viewInflate = activity.getLayoutInflater().inflate(R.layout.update_dialog, null);
            z_2 builder = new z_2(dialogContext);
            f.b_2 params = builder.g;
            params.j = viewInflate;
            // params.f is false exactly when the update is required.
            params.f = !required;
            f.f_2 dialog = builder.a();
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout's own background define
                // the dialog's look.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            if (required) {
                ((TextView) viewInflate.findViewById(R.id.update_message)).setText(R.string.update_required);
            }
            TextView textView = viewInflate.findViewById(R.id.update_later);
            // Hiding with GONE rather than INVISIBLE removes the button's space from the layout.
            textView.setVisibility(required ? View.GONE : View.VISIBLE);
            textView.setOnClickListener(new l_2(1, dialog));
            viewInflate.findViewById(R.id.update_button)
                    .setOnClickListener(new StoreLinkClickListener(links, activity, dialogContext, required, dialog));
            dialog.show();
        }
    }
}
