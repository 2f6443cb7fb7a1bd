/*
 * Drives plugin calls through AppHost on a freshly started MainActivity and checks the outcomes
 * against Robolectric shadows. It covers permission calls that resolve at once or only after
 * onRequestPermissionsResult, and how vibrate cleans a pattern or falls back to a one-shot. It
 * also covers the proximity wake lock being a single lock, which screen openAutoStartSettings
 * starts, and push reporting itself unconfigured.
 */
package com.sytavo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.getcapacitor.JSObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVibrator;

/** Permissions, vibration, the proximity lock, auto-start settings and push configuration. */
@RunWith(RobolectricTestRunner.class)
public class PluginSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.start().get();
    }

    @Test
    public void permissionsResolveAtOnceWhenGrantedOrAfterTheSystemRequest() throws Exception {
        // AppHost.call returns the list the call resolves into; it stays empty until the
        // permission result arrives.
        List<JSObject> microphone = AppHost.call(activity, "requestMicrophonePermission", "{}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] { Manifest.permission.RECORD_AUDIO }, request.requestedPermissions);
        assertTrue(microphone.isEmpty());
        // The grant is recorded in the shadow before the result is delivered, so the permission
        // state and the delivered result agree.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals("{\"microphone\":true}", microphone.get(0).toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Already granted, so this call has resolved by the time it returns.
        assertEquals("{\"camera\":true}", AppHost.call(activity, "requestCameraPermission", "{}").get(0).toString());

        List<JSObject> startup = AppHost.call(activity, "requestStartupPermissions", "{}");
        request = shadowOf(activity).getLastRequestedPermission();
        // Only BLUETOOTH_CONNECT is requested, yet the resolved object also carries notifications;
        // after the denial both are false.
        assertArrayEquals(new String[] { Manifest.permission.BLUETOOTH_CONNECT }, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals("{\"notifications\":false,\"bluetoothConnect\":false}", startup.get(0).toString());
    }

    @Test
    public void vibratesThePatternOnceOrAOneShot() throws Exception {
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        // -5 becomes 0 and the non-number x becomes 0, giving {0, 0, 200}.
        AppHost.call(activity, "vibrate", "{\"pattern\":[-5,\"x\",200]}");
        assertArrayEquals(new long[] { 0, 0, 200 }, vibrator.getPattern());

        // An empty pattern falls back to a one-shot of the given 300 ms.
        AppHost.call(activity, "vibrate", "{\"pattern\":[],\"duration\":300}");
        assertEquals(300, vibrator.getMilliseconds());
        // A non-array pattern with no duration gives the 120 ms default one-shot.
        AppHost.call(activity, "vibrate", "{\"pattern\":\"bad\"}");
        assertEquals(120, vibrator.getMilliseconds());

        vibrator.setHasVibrator(false);
        // Without a vibrator the call still resolves once, and the shadow keeps 120 ms, so nothing
        // new was vibrated.
        assertEquals(1, AppHost.call(activity, "vibrate", "{\"duration\":500}").size());
        assertEquals(120, vibrator.getMilliseconds());
    }

    @Test
    public void proximityLockIsOneLockNotCounted() throws Exception {
        AppHost.call(activity, "enableProximityScreenOff", "{}");
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // A second enable must reuse the same lock, and a single disable must release it.
        AppHost.call(activity, "enableProximityScreenOff", "{}");
        assertEquals(lock, ShadowPowerManager.getLatestWakeLock());
        assertTrue(lock.isHeld());
        AppHost.call(activity, "disableProximityScreenOff", "{}");
        assertFalse(lock.isHeld());
    }

    @Test
    public void autoStartSettingsOpenTheFirstScreenThatStarts() throws Exception {
        // As on a device, starting a screen that is not installed throws.
        shadowOf(app).checkActivities(true);
        // With no candidate screen installed the call resolves with opened false.
        assertFalse(AppHost.call(activity, "openAutoStartSettings", "{}").get(0).getBoolean("opened"));

        ComponentName vivo = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(vivo);
        assertTrue(AppHost.call(activity, "openAutoStartSettings", "{}").get(0).getBoolean("opened"));
        assertEquals(vivo, shadowOf(activity).getNextStartedActivity().getComponent());

        ComponentName settings = new ComponentName("com.android.settings", "Settings");
        shadowOf(app.getPackageManager()).removeActivity(vivo);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        // The fallback is an implicit ACTION_SETTINGS intent, and startActivity only resolves
        // implicit intents to activities whose filter has CATEGORY_DEFAULT.
        IntentFilter filter = new IntentFilter(Settings.ACTION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        assertTrue(AppHost.call(activity, "openAutoStartSettings", "{}").get(0).getBoolean("opened"));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void pushIsNotConfiguredWithoutAGoogleAppId() throws Exception {
        assertEquals("{\"configured\":false}", AppHost.call(activity, "isPushConfigured", "{}").get(0).toString());
    }
}
