package com.sytavo.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

/**
 * The app's launcher: Capacitor's bridge over the web assets, with the call plugin registered before the
 * bridge is built.
 */
public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(CipherAudioRoutePlugin.class);
        super.onCreate(savedInstanceState);
    }
}
