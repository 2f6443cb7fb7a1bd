package com.sytavo.app;

import android.content.Intent;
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
        // No plugin is live before the bridge is built, so an Answer that starts the app is stored
        // for the web layer. A restored activity has handled it already.
        if (savedInstanceState == null) {
            answerFromNotification(getIntent());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The bridge also passes the starting intent here once it is built; onCreate handled that one.
        if (intent != getIntent()) {
            answerFromNotification(intent);
        }
    }

    // The call notification's Answer opens this activity, which hands it on as the receiver does.
    private void answerFromNotification(Intent intent) {
        if (CipherAudioRoutePlugin.ACTION_CALL_ANSWER.equals(intent.getAction())) {
            new CipherAudioRoutePlugin.CallNotificationActionReceiver().onReceive(this, intent);
        }
    }
}
