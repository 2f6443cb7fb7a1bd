package com.sytavo.app;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Follows the audio outputs while the plugin is loaded. A bluetooth output that connects during a call takes
 * the call, as the notification's Bluetooth action would. When the selected output disconnects, the selection
 * is cleared and the call falls back to the earpiece unless bluetooth audio is left.
 */
public class AudioRouteCallback extends AudioDeviceCallback {
    private final CipherAudioRoutePlugin plugin;

    public AudioRouteCallback(CipherAudioRoutePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        AudioManager audioManager = CipherAudioRoutePlugin.audioManagerOf(plugin);
        // Outside a call, routing is left alone.
        if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            return;
        }
        for (AudioDeviceInfo device : addedDevices) {
            int type = device.getType();
            // The bluetooth route itself looks for an output to select.
            if (
                type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                type == AudioDeviceInfo.TYPE_BLE_HEADSET
            ) {
                CipherAudioRoutePlugin.dispatchNotificationAction(plugin, CipherAudioRoutePlugin.ACTION_CALL_BLUETOOTH);
                return;
            }
        }
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        AudioDeviceInfo selected = CipherAudioRoutePlugin.getSelectedDevice(plugin);
        if (selected == null) {
            return;
        }
        for (AudioDeviceInfo device : removedDevices) {
            if (device.getId() == selected.getId()) {
                AudioManager audioManager = CipherAudioRoutePlugin.audioManagerOf(plugin);
                CipherAudioRoutePlugin.clearSelectedDevice(plugin, audioManager);
                if (!CipherAudioRoutePlugin.hasBluetoothAudio(plugin, audioManager)) {
                    CipherAudioRoutePlugin.selectEarpiece(plugin, audioManager);
                }
                return;
            }
        }
    }
}
