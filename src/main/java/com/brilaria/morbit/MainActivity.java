/*
 * Hosts the page in a WebView and links it to the rest of the app. Page permission requests pass
 * through a TaskRunner on the UI thread. The PushBridge is added before the first load, so the
 * page can reach it at once. onNewIntent reuses the same view for a later url.
 */
package com.brilaria.morbit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.C_2;

import app.task.TaskRunner;

/**
 * Shows the app's web page with the PushBridge attached, opens a notification's url, and starts
 * the update check.
 */
public class MainActivity extends Activity {
    public boolean notificationPermissionRequested;
    public c.g notificationPermissionLauncher;
    WebView webView;
    private PushBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationPermissionLauncher = new androidx.activity.j_2(this).a("notifications", new C_2());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The grant happens in a later UI-thread run, not inside this callback; AppTest
                // expects the exact array from getResources to reach grant.
                runOnUiThread(new TaskRunner(request, request.getResources(), 5));
            }
        });
        bridge = new PushBridge(this);
        webView.addJavascriptInterface(bridge, "PushBridge");
        setContentView(webView);
        load(getIntent());
        // Runs on its own thread, so onCreate returns without waiting for the check; UpdateTest
        // drives the same runner directly with the activity as both arguments.
        new Thread(new TaskRunner(this, this, 4)).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent() would still return the intent the activity was
        // first started with.
        setIntent(intent);
        load(intent);
    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity may already have put its own bridge in current, so current is
        // cleared only while it still refers to this bridge.
        if (bridge.isAttached()) {
            PushBridge.current = null;
        }
        super.onDestroy();
    }

    /** Loads the intent's url, or the home page when it has none. */
    private void load(Intent intent) {
        String url = intent.getStringExtra("url");
        webView.loadUrl(url != null ? url : getString(R.string.home_url));
    }

    public static void grantPermissions(PermissionRequest request, String[] resources) {
        request.grant(resources);
    }
}
