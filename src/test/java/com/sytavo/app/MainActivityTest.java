/*
 * Starts MainActivity under Robolectric through AppHost and follows CipherAudioRoutePlugin through
 * its life. It checks that the plugin becomes the active one and that both call notification
 * channels exist. It checks that its audio-device callback moves the call off a removed speaker.
 * It checks that destroying the activity clears the active plugin and stops that callback.
 */
package com.sytavo.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

/** The app's start: mvn test -Dtest=MainActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithThePluginLoadedAndUnregistersItsCallbackOnDestroy() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start();
        MainActivity activity = controller.get();
        CipherAudioRoutePlugin plugin = AppHost.plugin(activity);
        // getActivePlugin is static, so assertSame ties it to the exact instance this activity
        // loaded.
        assertSame(plugin, CipherAudioRoutePlugin.getActivePlugin());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("cipher_call_incoming_v3"));
        assertNotNull(notifications.getNotificationChannel("cipher_call_ongoing_v3"));

        // The registered callback moves the call to the earpiece when the selected speaker goes away.
        AudioManager audio = activity.getSystemService(AudioManager.class);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // The earpiece is listed so the callback has a device to fall back to once the speaker is
        // removed.
        AudioDeviceInfo earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build();
        shadowOf(audio).setOutputDevices(List.of(speaker, earpiece));
        AppHost.call(activity, "setRoute", "{\"route\":\"speaker\"}");
        // The true flag makes the shadow notify registered device callbacks; idling the main
        // looper then runs the posted callback before the assertion.
        shadowOf(audio).removeOutputDevice(speaker, true);
        shadowOf(activity.getMainLooper()).idle();
        assertSame(earpiece, audio.getCommunicationDevice());

        controller.destroy();
        assertNull(CipherAudioRoutePlugin.getActivePlugin());
        // The same kind of removal after destroy must leave the selected device unchanged, showing
        // the callback was unregistered and not only the static reference cleared.
        shadowOf(audio).removeOutputDevice(earpiece, true);
        shadowOf(activity.getMainLooper()).idle();
        assertSame(earpiece, CipherAudioRoutePlugin.getSelectedDevice(plugin));
    }
}
