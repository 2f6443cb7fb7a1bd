package com.sytavo.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;

/**
 * The API 26 calls behind the plugin's two call channels and its vibrations. The ids are the ones the
 * plugin's notifications post to.
 */
final class CallNotificationChannels {
    private CallNotificationChannels() {}

    static VibrationEffect createOneShotEffect(int durationMs) {
        return VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    // The pattern is played once: -1 is no repeat.
    static VibrationEffect createWaveformEffect(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, -1);
    }

    static NotificationChannel createIncomingChannel() {
        return new NotificationChannel("cipher_call_incoming_v3", "Incoming calls", NotificationManager.IMPORTANCE_HIGH);
    }

    static NotificationChannel createOngoingChannel() {
        return new NotificationChannel("cipher_call_ongoing_v3", "Ongoing calls", NotificationManager.IMPORTANCE_DEFAULT);
    }

    static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    static void setBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    static void setShowBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    // The ongoing call is silent: its notification is refreshed while the call runs.
    static void setOngoingOptions(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    static void setLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
