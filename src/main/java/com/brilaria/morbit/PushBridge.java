package com.brilaria.morbit;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** The page's way to the push token: its requests run on the main thread and answer through onPushResult. */
public final class PushBridge {
    /** The bridge of the live MainActivity, cleared when that activity is destroyed. */
    public static Reference<PushBridge> current;
    public final MainActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    PushBridge(MainActivity activity) {
        this.activity = activity;
        current = new WeakReference<>(this);
    }

    public boolean isAttached() {
        return current != null && current.get() == this;
    }

    @JavascriptInterface
    public void requestToken(String id) {
        handler.post(new PushRegistrationTask(this, id, 1));
    }

    @JavascriptInterface
    public void deleteToken(String id) {
        handler.post(new PushRegistrationTask(this, id, 0));
    }

    public void sendResult(String id, String token, String error) {
        activity.webView.evaluateJavascript(
                "window.onPushResult(" + quote(id) + "," + quote(token) + "," + quote(error) + ")", null);
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }
}
