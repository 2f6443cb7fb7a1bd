/*
 * Exposes a Capacitor plugin that routes call audio between earpiece, speaker and Bluetooth, shows
 * incoming and ongoing call notifications, holds a proximity wake lock, vibrates, and asks for
 * notification, Bluetooth, camera and microphone permissions. Plugin methods called from the web
 * layer either act at once or first request a runtime permission and finish in a
 * @PermissionCallback method that re-reads the call's options. Notification buttons other than
 * Answer reach the nested broadcast receiver. When a plugin is live, the receiver hands it the
 * action through the static activePlugin, set in load and cleared on destroy. Otherwise it stores
 * the action in shared preferences and opens MainActivity, so consumePendingCallAction can pick it
 * up later. The chosen communication device is kept in selectedDevice and exposed, with other
 * helpers, through static accessors.
 */
package com.sytavo.app;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

import org.json.JSONArray;

@CapacitorPlugin(
    name = "CipherAudioRoute",
    permissions = {
        @Permission(alias = "notifications", strings = { Manifest.permission.POST_NOTIFICATIONS }),
        @Permission(alias = "bluetoothConnect", strings = { Manifest.permission.BLUETOOTH_CONNECT }),
        @Permission(alias = "camera", strings = { Manifest.permission.CAMERA }),
        @Permission(alias = "microphone", strings = { Manifest.permission.RECORD_AUDIO })
    }
)
public class CipherAudioRoutePlugin extends Plugin {
    // Shared ID for the incoming-call notification posted here; hideCallNotification cancels this
    // same ID, so reusing it for another notification would let that cancel remove it too.
    private static final int CALL_NOTIFICATION_ID = 4242;
    // Once a channel exists, Android leaves its sound, vibration and importance under user
    // control, so changing the settings in createCallNotificationChannel only takes effect under a
    // new channel ID.
    private static final String INCOMING_CALL_CHANNEL_ID = "cipher_call_incoming_v3";
    private static final String ONGOING_CALL_CHANNEL_ID = "cipher_call_ongoing_v3";
    // Shared-preferences file and key holding at most one pending notification action; the
    // receiver writes it when no plugin is live, and consumePendingCallAction reads and deletes
    // it.
    private static final String CALL_ACTION_STORE = "cipher_call_actions";
    private static final String PENDING_CALL_ACTION = "pending_action";
    // Intent actions carried by the notification buttons; package-private, so other classes in
    // this package can read them.
    static final String ACTION_CALL_ANSWER = "com.sytavo.app.CALL_ANSWER";
    static final String ACTION_CALL_REJECT = "com.sytavo.app.CALL_REJECT";
    static final String ACTION_CALL_SPEAKER = "com.sytavo.app.CALL_SPEAKER";
    static final String ACTION_CALL_BLUETOOTH = "com.sytavo.app.CALL_BLUETOOTH";
    // The most recently loaded plugin instance, or null after it is destroyed; the receiver checks
    // it to choose between live dispatch and storing the action.
    private static CipherAudioRoutePlugin activePlugin;
    // Created lazily on the first enable and reused afterwards; null until then.
    private PowerManager.WakeLock proximityWakeLock;
    // Device last passed to setCommunicationDevice, recorded even when that call returns false,
    // and reset to null only by clearCommunicationDevice.
    private AudioDeviceInfo selectedDevice;
    // Registered in load on the main looper and unregistered in handleOnDestroy; unregistering
    // needs this same instance, hence the final field.
    private final AudioDeviceCallback audioDeviceCallback = new AudioRouteCallback(this);

    // Publishes this instance for the receiver, then creates the notification channels so they
    // exist before any notification is posted on them.
    @Override
    public void load() {
        activePlugin = this;
        createCallNotificationChannel();
        getAudioManager().registerAudioDeviceCallback(audioDeviceCallback, new Handler(Looper.getMainLooper()));
    }

    // Releases the wake lock and drops the static reference, so the receiver stops dispatching to
    // a destroyed plugin and falls back to storing the action.
    @Override
    public void handleOnDestroy() {
        getAudioManager().unregisterAudioDeviceCallback(audioDeviceCallback);
        disableProximityScreenOff();
        activePlugin = null;
        super.handleOnDestroy();
    }

    // Reads and deletes the stored action in one go, so each action is delivered once; with
    // nothing stored it resolves with an empty action string.
    @PluginMethod
    public void consumePendingCallAction(PluginCall call) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(CALL_ACTION_STORE, Context.MODE_PRIVATE);
        String action = sharedPreferences.getString(PENDING_CALL_ACTION, "");
        sharedPreferences.edit().remove(PENDING_CALL_ACTION).apply();

        JSObject result = new JSObject();
        result.put("action", action);
        call.resolve(result);
    }

    // getIdentifier returns 0 when the package has no string resource named google_app_id, so
    // configured reports whether that resource was built into the app.
    @PluginMethod
    public void isPushConfigured(PluginCall call) {
        int resourceId =
            getContext().getResources().getIdentifier("google_app_id", "string", getContext().getPackageName());
        JSObject result = new JSObject();
        result.put("configured", resourceId != 0);
        call.resolve(result);
    }

    // Tries vendor autostart screens first, then this app's details page, then the general
    // Settings screen, stopping at the first that opens; opened is false only if none could be
    // started.
    @PluginMethod
    public void openAutoStartSettings(PluginCall call) {
        boolean opened =
            openFirstAvailableActivity(
                new Intent[] {
                    componentIntent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                    componentIntent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                    componentIntent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
                    componentIntent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                    componentIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
                    componentIntent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                    componentIntent("com.hihonor.systemmanager", "com.hihonor.systemmanager.optimize.process.ProtectActivity"),
                    componentIntent("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getContext().getPackageName())),
                    new Intent(Settings.ACTION_SETTINGS)
                }
            );

        JSObject result = new JSObject();
        result.put("opened", opened);
        call.resolve(result);
    }

    // Only bluetoothConnect is requested here; the callback also reports the notification
    // permission as it currently stands.
    @PluginMethod
    public void requestStartupPermissions(PluginCall call) {
        requestPermissionForAliases(new String[] { "bluetoothConnect" }, call, "completeStartupPermissionRequest");
    }

    // When access is already granted, the callback runs directly, so the web layer gets the same
    // result shape without a system prompt.
    @PluginMethod
    public void requestMicrophonePermission(PluginCall call) {
        if (getPermissionState("microphone") == PermissionState.GRANTED) {
            completeMicrophonePermissionRequest(call);
            return;
        }
        requestPermissionForAlias("microphone", call, "completeMicrophonePermissionRequest");
    }

    // Same pattern as the microphone request, for the camera alias.
    @PluginMethod
    public void requestCameraPermission(PluginCall call) {
        if (getPermissionState("camera") == PermissionState.GRANTED) {
            completeCameraPermissionRequest(call);
            return;
        }
        requestPermissionForAlias("camera", call, "completeCameraPermissionRequest");
    }

    // On Android 12 and later without BLUETOOTH_CONNECT, this asks first. completeAudioState runs
    // whatever the user chooses and reports bluetoothAvailable false if access is still denied.
    @PluginMethod
    public void getAudioState(PluginCall call) {
        if (shouldRequestBluetoothPermission()) {
            requestPermissionForAlias("bluetoothConnect", call, "completeAudioState");
            return;
        }
        completeAudioState(call);
    }

    // A non-empty pattern takes precedence over duration. A missing, malformed or empty pattern
    // falls back to a single pulse of duration milliseconds, 120 by default. Devices without a
    // vibrator resolve without doing anything.
    @PluginMethod
    public void vibrate(PluginCall call) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            call.resolve();
            return;
        }

        long[] pattern = readVibrationPattern(call.getData());
        if (pattern.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(CallNotificationChannels.createWaveformEffect(pattern));
            } else {
                // Repeat index -1 plays the pattern once.
                vibrator.vibrate(pattern, -1);
            }
            call.resolve();
            return;
        }

        int duration = call.getInt("duration", 120);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(CallNotificationChannels.createOneShotEffect(duration));
        } else {
            vibrator.vibrate(duration);
        }
        call.resolve();
    }

    // Only the Bluetooth route needs BLUETOOTH_CONNECT, so speaker and earpiece changes skip the
    // prompt; completeSetRoute reads the route from the call again.
    @PluginMethod
    public void setRoute(PluginCall call) {
        String route = call.getString("route", "earpiece");
        if ("bluetooth".equals(route) && shouldRequestBluetoothPermission()) {
            requestPermissionForAlias("bluetoothConnect", call, "completeSetRoute");
            return;
        }
        completeSetRoute(call);
    }

    @PluginMethod
    public void enableProximityScreenOff(PluginCall call) {
        enableProximityScreenOff();
        call.resolve();
    }

    @PluginMethod
    public void disableProximityScreenOff(PluginCall call) {
        disableProximityScreenOff();
        call.resolve();
    }

    // On Android 13 and later without notification permission, this resolves without posting
    // anything, so the web call does not fail. Incoming calls are posted directly; every other
    // state goes through CallForegroundService.
    @PluginMethod
    public void showCallNotification(PluginCall call) {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            call.resolve();
            return;
        }
        String media = call.getString("media", "voice");
        String state = call.getString("state", "active");
        String roomName = call.getString("roomName", "SytaVo");
        // Null here lets buildCallNotification fall back to the label and room title.
        String title = call.getString("title", null);
        boolean cameraActive = call.getBoolean("cameraActive", false);

        if ("incoming".equals(state)) {
            showIncomingCallNotification(media, roomName, title);
        } else {
            CallForegroundService.show(getContext(), media, state, roomName, title, cameraActive);
        }
        call.resolve();
    }

    @PluginMethod
    public void hideCallNotification(PluginCall call) {
        hideCallNotification();
        call.resolve();
    }

    // Undoes routing in order: ends SCO, turns the speaker off, clears the communication device
    // and returns to MODE_NORMAL. It then releases the wake lock and removes any call
    // notification.
    @PluginMethod
    public void reset(PluginCall call) {
        AudioManager audioManager = getAudioManager();
        stopBluetoothSco(audioManager);
        audioManager.setSpeakerphoneOn(false);
        clearCommunicationDevice(audioManager);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        disableProximityScreenOff();
        hideCallNotification();
        call.resolve();
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    // Returns the first output of the given type in the order the system lists them, or null when
    // none is attached.
    private AudioDeviceInfo findOutputDevice(AudioManager audioManager, int type) {
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == type) {
                return device;
            }
        }
        return null;
    }

    // Picks the first type present in the order SCO, A2DP, BLE headset, hearing aid. Returns false
    // below Android 12 or when no such device exists, and callers then fall back to
    // startBluetoothSco.
    private boolean selectBluetoothCommunicationDevice(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        AudioDeviceInfo device = findOutputDevice(audioManager, AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        if (device == null) {
            device = findOutputDevice(audioManager, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        }
        if (device == null) {
            device = findOutputDevice(audioManager, AudioDeviceInfo.TYPE_BLE_HEADSET);
        }
        if (device == null) {
            device = findOutputDevice(audioManager, AudioDeviceInfo.TYPE_HEARING_AID);
        }
        if (device == null) {
            return false;
        }
        selectedDevice = device;
        return audioManager.setCommunicationDevice(device);
    }

    // Below Android 12 this returns false without changing anything; callers still set the
    // speakerphone flag, which is the only route control used on those versions.
    private boolean selectCommunicationDevice(AudioManager audioManager, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        AudioDeviceInfo device = findOutputDevice(audioManager, type);
        if (device == null) {
            return false;
        }
        selectedDevice = device;
        return audioManager.setCommunicationDevice(device);
    }

    // Always nulls selectedDevice, even below Android 12 where there is no device to clear.
    private void clearCommunicationDevice(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice();
        }
        selectedDevice = null;
    }

    private boolean hasOutputDevice(AudioManager audioManager, int type) {
        return findOutputDevice(audioManager, type) != null;
    }

    // Denied permission means false without looking at any devices. Otherwise true if any output
    // is A2DP, SCO or BLE headset. Failing that, it checks whether the default adapter reports the
    // headset profile connected; with no adapter the result is false.
    private boolean isBluetoothAudioConnected(AudioManager audioManager) {
        if (!hasBluetoothPermission()) {
            return false;
        }
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            int type = device.getType();
            if (
                type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                type == AudioDeviceInfo.TYPE_BLE_HEADSET
            ) {
                return true;
            }
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    // Uses Capacitor's permission state for the alias, while hasBluetoothPermission asks the
    // platform directly; both treat versions before Android 12 as not needing the runtime
    // permission.
    private boolean shouldRequestBluetoothPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getPermissionState("bluetoothConnect") != PermissionState.GRANTED;
    }

    private boolean hasBluetoothPermission() {
        return (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        );
    }

    // SCO is started before it is marked on; stopBluetoothSco reverses this, marking it off before
    // stopping it.
    private void startBluetoothSco(AudioManager audioManager) {
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    private void stopBluetoothSco(AudioManager audioManager) {
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
    }

    // Does nothing below Android 8, where notification channels do not exist. The incoming channel
    // rings with the default ringtone under ringtone audio attributes; the ongoing channel has
    // vibration disabled.
    private void createCallNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager =
            (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel incomingChannel =
            CallNotificationChannels.createIncomingChannel();
        AudioAttributes audioAttributes =
            new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        incomingChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), audioAttributes);
        CallNotificationChannels.enableLights(incomingChannel);
        // Pattern values alternate wait and buzz: wait 0 ms, buzz 450, pause 180, buzz 450, pause
        // 900.
        incomingChannel.setVibrationPattern(new long[] { 0, 450, 180, 450, 900 });
        CallNotificationChannels.setBypassDnd(incomingChannel);
        CallNotificationChannels.setShowBadge(incomingChannel);
        notificationManager.createNotificationChannel(incomingChannel);

        NotificationChannel ongoingChannel =
            CallNotificationChannels.createOngoingChannel();
        CallNotificationChannels.setOngoingOptions(ongoingChannel);
        CallNotificationChannels.disableVibration(ongoingChannel);
        CallNotificationChannels.setLockscreenVisibility(ongoingChannel);
        CallNotificationChannels.setShowBadge(ongoingChannel);
        notificationManager.createNotificationChannel(ongoingChannel);
    }

    // Posts under CALL_NOTIFICATION_ID, so a second incoming call replaces the first notification
    // instead of stacking.
    private void showIncomingCallNotification(String media, String roomName, String title) {
        Context context = getContext();
        Notification notification = buildCallNotification(context, media, "incoming", roomName, title, true);
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(CALL_NOTIFICATION_ID, notification);
    }

    // Static and needing only a Context, so it can be built without a plugin instance. State
    // chooses the channel, alert behaviour and buttons, while the incoming flag is only the
    // high-priority argument of setFullScreenIntent.
    public static Notification buildCallNotification(
        Context context,
        String media,
        String state,
        String roomName,
        String title,
        boolean incoming
    ) {
        String label = "video".equals(media) ? "Video call" : "Voice call";
        // A blank title falls back to the label and room. For example, title null, media "video"
        // and roomName "  " give "Video call in SytaVo". Any media value other than "video"
        // is labelled a voice call.
        String finalTitle = title != null && !title.trim().isEmpty() ? title : label + " in " + (roomName != null && !roomName.trim().isEmpty() ? roomName : "SytaVo");
        // Each of incoming, calling and connecting has its own text, and any other state, such as
        // active or an unknown value, gets the active-call text. The incoming text inserts media
        // as given, so media "video" reads "Incoming video call."
        String message =
            "incoming".equals(state)
                ? "Incoming " + media + " call. Open the app to answer."
                : "calling".equals(state)
                    ? "Calling. Keep SytaVo running for the best call quality."
                    : "connecting".equals(state)
                        ? "Connecting. Retrying automatically if the network route changes."
                        : "Call is active. Use notification controls for audio route or reject.";

        // Tapping the body brings MainActivity forward; CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance instead of stacking a new one.
        Intent contentIntent = new Intent(context, MainActivity.class);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | pendingIntentImmutableFlag()
            );

        // Ongoing notifications get a single 120 ms buzz and no sound, and setOnlyAlertOnce keeps
        // later updates to them quiet; incoming ones alert on every post.
        boolean incomingNotification = "incoming".equals(state);
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        long[] vibrationPattern = incomingNotification
            ? new long[] { 0, 450, 180, 450, 900 }
            : new long[] { 0, 120 };
        int appIcon = context.getApplicationInfo().icon;
        String channelId = incomingNotification ? INCOMING_CALL_CHANNEL_ID : ONGOING_CALL_CHANNEL_ID;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(appIcon)
                .setContentTitle(finalTitle)
                .setContentText(message)
                .setOngoing(true)
                .setOnlyAlertOnce(!incomingNotification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setSound(incomingNotification ? ringtoneUri : null)
                .setVibrate(vibrationPattern)
                .setContentIntent(contentPendingIntent);

        // Incoming turns setOngoing back to false so the user can dismiss it, and offers Answer
        // and Reject. Request codes 1 to 5 are distinct across all buttons.
        if (incomingNotification) {
            builder
                .setOngoing(false)
                .setAutoCancel(false)
                .setFullScreenIntent(contentPendingIntent, incoming)
                .addAction(
                    appIcon,
                    "Answer",
                    callAction(context, ACTION_CALL_ANSWER, 1)
                )
                .addAction(
                    appIcon,
                    "Reject",
                    callAction(context, ACTION_CALL_REJECT, 2)
                );
        } else {
            // End sends the same action as Reject, so both reach the reject branch of
            // handleNotificationAction or are stored as "reject".
            builder
                .addAction(
                    appIcon,
                    "End",
                    callAction(context, ACTION_CALL_REJECT, 3)
                )
                .addAction(
                    appIcon,
                    "Speaker",
                    callAction(context, ACTION_CALL_SPEAKER, 4)
                )
                .addAction(
                    appIcon,
                    "Bluetooth",
                    callAction(context, ACTION_CALL_BLUETOOTH, 5)
                );
        }

        return builder.build();
    }

    // Buttons other than Answer go to the receiver as explicit broadcasts. Request code plus
    // action keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT refreshes only that
    // button's own intent.
    private static PendingIntent callAction(Context context, String action, int requestCode) {
        // Answer opens MainActivity itself, which hands the action to the receiver: from Android 12
        // an activity start from a receiver that a notification tap reached is blocked.
        if (ACTION_CALL_ANSWER.equals(action)) {
            Intent answerIntent = new Intent(context, MainActivity.class).setAction(action);
            answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return PendingIntent.getActivity(context, requestCode, answerIntent, PendingIntent.FLAG_UPDATE_CURRENT | pendingIntentImmutableFlag());
        }
        Intent intent = new Intent(context, CallNotificationActionReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | pendingIntentImmutableFlag()
        );
    }

    // Always immutable; Android 12 and later require every PendingIntent to declare a mutability
    // flag.
    private static int pendingIntentImmutableFlag() {
        return PendingIntent.FLAG_IMMUTABLE;
    }

    // Covers both paths: stops the foreground service used for non-incoming states and cancels the
    // incoming notification posted directly.
    private void hideCallNotification() {
        CallForegroundService.stop(getContext());
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(CALL_NOTIFICATION_ID);
    }

    private Intent componentIntent(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    // Each intent gets NEW_TASK, which lets it start from any Context; the flag is added to the
    // passed intents in place. Unresolvable intents are skipped, and a start that throws, such as
    // for a component that is not exported, moves on to the next.
    private boolean openFirstAvailableActivity(Intent[] intents) {
        Context context = getContext();
        PackageManager packageManager = context.getPackageManager();
        for (Intent intent : intents) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(packageManager) == null) {
                continue;
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Try the next OEM/fallback settings destination.
            }
        }
        return false;
    }

    // Permission callbacks run after the user responds and report each alias as a plain granted
    // boolean, so denied and not-yet-asked states both read false.
    @PermissionCallback
    private void completeStartupPermissionRequest(PluginCall call) {
        JSObject result = new JSObject();
        result.put("notifications", getPermissionState("notifications") == PermissionState.GRANTED);
        result.put("bluetoothConnect", getPermissionState("bluetoothConnect") == PermissionState.GRANTED);
        call.resolve(result);
    }

    @PermissionCallback
    private void completeMicrophonePermissionRequest(PluginCall call) {
        JSObject result = new JSObject();
        result.put("microphone", getPermissionState("microphone") == PermissionState.GRANTED);
        call.resolve(result);
    }

    @PermissionCallback
    private void completeCameraPermissionRequest(PluginCall call) {
        JSObject result = new JSObject();
        result.put("camera", getPermissionState("camera") == PermissionState.GRANTED);
        call.resolve(result);
    }

    // speakerOn reflects the speakerphone flag set by the route methods; earpieceAvailable is
    // false when no built-in earpiece output is listed.
    @PermissionCallback
    private void completeAudioState(PluginCall call) {
        AudioManager audioManager = getAudioManager();
        JSObject result = new JSObject();
        result.put("bluetoothAvailable", isBluetoothAudioConnected(audioManager));
        result.put("speakerOn", audioManager.isSpeakerphoneOn());
        result.put("earpieceAvailable", hasOutputDevice(audioManager, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE));
        call.resolve(result);
    }

    // Enters communication mode before routing. Bluetooth is used only when connected; otherwise,
    // and for any unknown route, it falls to earpiece. For example, route "bluetooth" with no
    // headset routes to the earpiece yet resolves with route "bluetooth" and bluetoothAvailable
    // false.
    @PermissionCallback
    private void completeSetRoute(PluginCall call) {
        String route = call.getString("route", "earpiece");
        AudioManager audioManager = getAudioManager();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        if ("speaker".equals(route)) {
            stopBluetoothSco(audioManager);
            selectCommunicationDevice(audioManager, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
            audioManager.setSpeakerphoneOn(true);
        } else if ("bluetooth".equals(route) && isBluetoothAudioConnected(audioManager)) {
            audioManager.setSpeakerphoneOn(false);
            // On Android 12 and later setCommunicationDevice is tried first. SCO is started when
            // that is unavailable, when no device is found or when the call returns false.
            if (!selectBluetoothCommunicationDevice(audioManager)) {
                startBluetoothSco(audioManager);
            }
        } else {
            stopBluetoothSco(audioManager);
            selectCommunicationDevice(audioManager, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
            audioManager.setSpeakerphoneOn(false);
        }

        JSObject result = new JSObject();
        result.put("route", route);
        result.put("bluetoothAvailable", isBluetoothAudioConnected(audioManager));
        call.resolve(result);
    }

    // Emits callNotificationAction to web listeners with a short action word: answer, speaker,
    // bluetooth or reject.
    private void notifyCallNotificationAction(String action) {
        JSObject payload = new JSObject();
        payload.put("action", action);
        notifyListeners("callNotificationAction", payload);
    }

    // The lock is not reference counted, so one release drops it however many enables ran, and the
    // isHeld check avoids a second acquire. It has no timeout and stays held until disable, reset
    // or destroy.
    private void enableProximityScreenOff() {
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        if (proximityWakeLock == null) {
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "SytaVo:CallProximity");
            proximityWakeLock.setReferenceCounted(false);
        }
        if (!proximityWakeLock.isHeld()) {
            proximityWakeLock.acquire();
        }
    }

    // A no-op when the lock was never created or is already released, so reset and destroy call it
    // unconditionally.
    private void disableProximityScreenOff() {
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
    }

    // Switches only to speaker or bluetooth; other routes leave the current device in place.
    private void setNativeAudioRoute(String route) {
        AudioManager audioManager = getAudioManager();
        // The mode switches to communication even when neither branch below runs.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        if ("speaker".equals(route)) {
            stopBluetoothSco(audioManager);
            selectCommunicationDevice(audioManager, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
            audioManager.setSpeakerphoneOn(true);
        } else if ("bluetooth".equals(route) && isBluetoothAudioConnected(audioManager)) {
            audioManager.setSpeakerphoneOn(false);
            if (!selectBluetoothCommunicationDevice(audioManager)) {
                startBluetoothSco(audioManager);
            }
        }
    }

    // Handles notification actions for a live plugin. Answer and Reject remove the notification
    // before telling the web layer. Speaker and Bluetooth reroute natively first and then notify,
    // so the route changes whether or not a listener is attached. Unknown or null actions do
    // nothing.
    private void handleNotificationAction(String action) {
        if (ACTION_CALL_ANSWER.equals(action)) {
            hideCallNotification();
            notifyCallNotificationAction("answer");
            // Brings MainActivity forward after answering, reusing an existing instance through
            // CLEAR_TOP and SINGLE_TOP.
            Intent launchIntent = new Intent(getContext(), MainActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getContext().startActivity(launchIntent);
        } else if (ACTION_CALL_SPEAKER.equals(action)) {
            setNativeAudioRoute("speaker");
            notifyCallNotificationAction("speaker");
        } else if (ACTION_CALL_BLUETOOTH.equals(action)) {
            setNativeAudioRoute("bluetooth");
            notifyCallNotificationAction("bluetooth");
        } else if (ACTION_CALL_REJECT.equals(action)) {
            hideCallNotification();
            notifyCallNotificationAction("reject");
        }
    }

    // Null before load and after destroy; callers must check for null.
    public static CipherAudioRoutePlugin getActivePlugin() {
        return activePlugin;
    }

    // Static accessors to the plugin's private state and helpers for code outside this class.
    public static AudioDeviceInfo getSelectedDevice(CipherAudioRoutePlugin plugin) {
        // Null until a device is selected and after any clear.
        return plugin.selectedDevice;
    }

    public static void clearSelectedDevice(CipherAudioRoutePlugin plugin, AudioManager audioManager) {
        plugin.clearCommunicationDevice(audioManager);
    }

    public static AudioManager audioManagerOf(CipherAudioRoutePlugin plugin) {
        return plugin.getAudioManager();
    }

    public static void dispatchNotificationAction(CipherAudioRoutePlugin plugin, String action) {
        plugin.handleNotificationAction(action);
    }

    public static boolean hasBluetoothAudio(CipherAudioRoutePlugin plugin, AudioManager audioManager) {
        return plugin.isBluetoothAudioConnected(audioManager);
    }

    public static void selectEarpiece(CipherAudioRoutePlugin plugin, AudioManager audioManager) {
        plugin.selectCommunicationDevice(audioManager, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
    }

    // A missing, non-array or unparseable pattern gives an empty array, which makes vibrate use
    // duration instead. Entries below zero are clamped to 0 and non-numeric ones become 0, so
    // [-50, 200, "x"] gives [0, 200, 0].
    private long[] readVibrationPattern(JSObject payload) {
        if (payload == null || !payload.has("pattern")) {
            return new long[0];
        }
        try {
            JSONArray pattern = payload.getJSONArray("pattern");
            long[] result = new long[pattern.length()];
            for (int index = 0; index < pattern.length(); index += 1) {
                result[index] = Math.max(0, pattern.optLong(index, 0));
            }
            return result;
        } catch (Exception ignored) {
            return new long[0];
        }
    }

    // Receives the explicit broadcasts from the Speaker, Bluetooth, Reject and End buttons. It is
    // public and static, so the system can create it without an outer plugin instance.
    public static class CallNotificationActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A null action goes to handleNotificationAction, which ignores it; with no live
            // plugin it is stored as "reject", like any unknown action.
            String action = intent.getAction();
            CipherAudioRoutePlugin plugin = getActivePlugin();
            if (plugin != null) {
                plugin.handleNotificationAction(action);
            } else {
                // No live plugin: store the action for the app to consume once it starts.
                context
                    .getSharedPreferences(CALL_ACTION_STORE, Context.MODE_PRIVATE)
                    .edit()
                    .putString(
                        PENDING_CALL_ACTION,
                        ACTION_CALL_ANSWER.equals(action)
                            ? "answer"
                            : ACTION_CALL_SPEAKER.equals(action)
                                ? "speaker"
                                : ACTION_CALL_BLUETOOTH.equals(action)
                                    ? "bluetooth"
                                    : "reject"
                    )
                    .apply();
                // Launched after storing, so the starting app can consume the action. apply
                // updates the in-memory preferences at once, so a later read in this process sees
                // the value.
                Intent launchIntent = new Intent(context, MainActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(launchIntent);
            }
        }
    }
}
