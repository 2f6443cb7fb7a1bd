/*
 * Test helper that starts MainActivity under Robolectric and drives the CipherAudioRoute plugin
 * through Capacitor's bridge. start makes Capacitor's WebView check pass before the activity is
 * built. call sends one method with JSON data, runs the main looper so posted work completes, and
 * returns what the plugin answered.
 */
package com.sytavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginResult;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity and calls the plugin through Capacitor's bridge, as the web layer does. */
final class AppHost {
    private AppHost() {}

    static ActivityController<MainActivity> start() {
        // Robolectric has no WebView provider, and Capacitor checks the WebView version.
        PackageInfo webView = new PackageInfo();
        // Registers a WebView package and version for Capacitor's check to read.
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.230";
        ShadowWebView.setCurrentWebViewPackage(webView);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static CipherAudioRoutePlugin plugin(MainActivity activity) {
        return (CipherAudioRoutePlugin) activity.getBridge().getPlugin("CipherAudioRoute").getInstance();
    }

    /** Every response, in order: a listener's call keeps getting its events. */
    static List<JSObject> call(MainActivity activity, String method, String data) throws Exception {
        List<JSObject> responses = new ArrayList<>();
        Bridge bridge = activity.getBridge();
        // Each success is parsed and appended, so a call that keeps sending, such as a listener,
        // adds one entry per response. Any error fails the test at once.
        MessageHandler handler = new MessageHandler(bridge, bridge.getWebView(), null) {
            @Override
            public void sendResponseMessage(PluginCall call, PluginResult success, PluginResult error) {
                if (error != null) {
                    throw new AssertionError(error.toString());
                }
                try {
                    // A null success still counts as one response and is read as an empty object.
                    responses.add(new JSObject(success == null ? "{}" : success.toString()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        bridge.getPlugin("CipherAudioRoute").invoke(method, new PluginCall(handler, "CipherAudioRoute", "1", method, new JSObject(data)));
        // Runs the posted main-thread work, so responses the plugin sends from there are in the
        // list when call returns.
        shadowOf(Looper.getMainLooper()).idle();
        return responses;
    }
}
