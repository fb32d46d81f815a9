/*
 * Handles the update dialog's main button: it opens the first store link, or a fixed store URL
 * when the list is empty. A malformed link entry makes getJSONObject or getString throw
 * JSONException, which sneakyThrow rethrows unchecked out of onClick.
 */
package com.brilaria.morbit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;

public final class StoreLinkClickListener implements View.OnClickListener {
    public final f.f_2 dialog;
    public final MainActivity activity;
    public final JSONArray links;
    public final MainActivity context;
    public final boolean required;

    public StoreLinkClickListener(JSONArray links, MainActivity activity, MainActivity context, boolean required, f.f_2 dialog) {
        this.links = links;
        this.activity = activity;
        this.context = context;
        this.required = required;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            Context starter = this.activity;
            String url;
            if (links.length() > 0) {
                url = links.getJSONObject(0).getString("downloadUrl");
            } else {
                url = "https://cafebazaar.ir/app/app.trade.morbit";
            }
            try {
                // If no app can open the URL, a long toast shows the URL instead so the user can
                // still copy it.
                starter.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception unused) {
                Toast.makeText(this.context, url, Toast.LENGTH_LONG).show();
            }
            // A required update leaves the dialog open after the store opens, so the user cannot
            // get past it.
            if (!this.required) {
                this.dialog.dismiss();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
