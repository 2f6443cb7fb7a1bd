package androidx.credentials.provider;

import android.app.NotificationChannel;
import android.os.VibrationEffect;

/**
 * API 26 calls of the call plugin: the vibration pattern played once, and the ongoing channel's vibration.
 */
public final class a_2 {
    private a_2() {}

    // -1: no repeat.
    public static VibrationEffect i(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, -1);
    }

    public static void z(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
