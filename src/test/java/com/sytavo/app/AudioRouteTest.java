/*
 * Tests how the plugin routes call audio among earpiece, speaker and bluetooth, reports audio
 * state, resets, and follows output devices as they appear or leave. Each test starts a fresh
 * activity and gives the shadow audio manager three outputs: earpiece, speaker and a bluetooth SCO
 * headset. Bluetooth routing depends on the BLUETOOTH_CONNECT permission, which grantBluetooth
 * gives. Without that permission the plugin asks for it before routing.
 */
package com.sytavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import com.getcapacitor.JSObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowPowerManager;

/** Routes, audio state, reset and the device callback. */
@RunWith(RobolectricTestRunner.class)
public class AudioRouteTest {
    /**
     * Made once per test instance, so assertions compare these same objects by identity with the
     * selected communication device.
     */
    private final AudioDeviceInfo earpiece = device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
    private final AudioDeviceInfo speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
    private final AudioDeviceInfo headset = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
    private MainActivity activity;
    private AudioManager audio;
    private ShadowAudioManager shadowAudio;

    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Before
    public void start() {
        activity = AppHost.start().get();
        audio = activity.getSystemService(AudioManager.class);
        shadowAudio = shadowOf(audio);
        // A mutable list, because tests later add and remove output devices through the shadow.
        shadowAudio.setOutputDevices(new ArrayList<>(List.of(earpiece, speaker, headset)));
    }

    private void grantBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Test
    public void routesTheCallReportsTheStateAndResets() throws Exception {
        grantBluetooth();
        // setRoute answers once, with the chosen route and whether bluetooth is available.
        JSObject result = AppHost.call(activity, "setRoute", "{\"route\":\"speaker\"}").get(0);
        assertEquals("speaker", result.getString("route"));
        assertTrue(result.getBoolean("bluetoothAvailable"));
        // Routing puts the audio in communication mode and selects the speaker both as the
        // communication device and through the speakerphone flag.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertSame(speaker, audio.getCommunicationDevice());
        assertTrue(audio.isSpeakerphoneOn());

        AppHost.call(activity, "setRoute", "{\"route\":\"bluetooth\"}");
        assertSame(headset, audio.getCommunicationDevice());
        assertFalse(audio.isSpeakerphoneOn());
        JSObject state = AppHost.call(activity, "getAudioState", "{}").get(0);
        // The state is compared as text, so it must have exactly these three keys in this order.
        assertEquals("{\"bluetoothAvailable\":true,\"speakerOn\":false,\"earpieceAvailable\":true}", state.toString());

        // The proximity wake lock is taken just before reset. reset must then restore normal mode,
        // clear the device, release that wake lock and stop a service.
        AppHost.call(activity, "enableProximityScreenOff", "{}");
        AppHost.call(activity, "reset", "{}");
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertNull(audio.getCommunicationDevice());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNotNull(shadowOf(activity).getNextStoppedService());
    }

    @Test
    public void bluetoothFallsBackToTheEarpieceOrToScoAndAsksForItsPermissionFirst() throws Exception {
        // Without BLUETOOTH_CONNECT the permission is asked first; denied, the call goes to the earpiece.
        AppHost.call(activity, "setRoute", "{\"route\":\"bluetooth\"}");
        // The permission request goes out before any routing, and the denial is then fed back as
        // Android would deliver it.
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        assertSame(earpiece, audio.getCommunicationDevice());

        // No bluetooth output: the earpiece.
        grantBluetooth();
        // With no bluetooth output the earpiece is selected and SCO stays off. The answer also
        // reports bluetooth as unavailable.
        shadowAudio.setOutputDevices(List.of(earpiece, speaker));
        JSObject result = AppHost.call(activity, "setRoute", "{\"route\":\"bluetooth\"}").get(0);
        assertFalse(result.getBoolean("bluetoothAvailable"));
        assertSame(earpiece, audio.getCommunicationDevice());
        assertFalse(audio.isBluetoothScoOn());

        // A connected headset profile with no output to select: legacy SCO.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        AppHost.call(activity, "setRoute", "{\"route\":\"bluetooth\"}");
        assertTrue(audio.isBluetoothScoOn());
    }

    @Test
    public void deviceChangesMoveTheCall() throws Exception {
        grantBluetooth();
        // This A2DP output stays after the SCO headset is removed, so bluetooth audio is still
        // present.
        AudioDeviceInfo speakerHeadset = device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        shadowAudio.addOutputDevice(speakerHeadset, false);
        // The list returned here keeps filling with events after the call returns, because the
        // handler stays attached to the listener.
        List<JSObject> events = AppHost.call(activity, "addListener", "{\"eventName\":\"callNotificationAction\"}");
        AppHost.call(activity, "setRoute", "{\"route\":\"bluetooth\"}");
        // The selected headset leaves but bluetooth audio is left: no earpiece.
        shadowAudio.removeOutputDevice(headset, true);
        shadowOf(activity.getMainLooper()).idle();
        assertNull(audio.getCommunicationDevice());

        // A headset that connects during the call takes it, and the web layer hears of it.
        shadowAudio.addOutputDevice(headset, true);
        shadowOf(activity.getMainLooper()).idle();
        assertSame(headset, audio.getCommunicationDevice());
        assertEquals("bluetooth", events.get(0).getString("action"));
    }
}
