/*
 * Tests the call notification in its incoming and ongoing forms, the foreground service that
 * carries an ongoing call, and what happens without the notification permission. It also checks
 * how a tapped action reaches the live plugin or waits for the next app start. Notifications are
 * looked up by id 4242, which the service also uses for its foreground notification. tap sends a
 * broadcast to the plugin's action receiver and idles the main looper, so the receiver has run
 * before the test checks.
 */
package com.sytavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import com.getcapacitor.JSObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The call notification, its actions and the foreground call service. */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = AppHost.start();
        activity = controller.get();
    }

    /**
     * Returns null when nothing with that id is posted.
     */
    private Notification posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4242);
    }

    /**
     * Joins the action titles with single spaces in order, so a test can compare all the buttons
     * at once.
     */
    private static String actions(Notification notification) {
        StringBuilder titles = new StringBuilder();
        for (Notification.Action action : notification.actions) {
            titles.append(action.title).append(' ');
        }
        return titles.toString().trim();
    }

    private void tap(String action) {
        app.sendBroadcast(new Intent(action).setClass(app, CipherAudioRoutePlugin.CallNotificationActionReceiver.class));
        shadowOf(app.getMainLooper()).idle();
    }

    /** Runs the service as Android would for the intent that the app started. */
    private ServiceController<CallForegroundService> runStartedService() {
        // Robolectric records started services without running them. This takes the intent the app
        // queued, checks that it targets the call service, and runs it through create and one
        // start command.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(CallForegroundService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(CallForegroundService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void showsIncomingAndOngoingCallsAndHidesThem() throws Exception {
        shadowApp.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // An incoming video call is posted on the incoming channel, with the room in the title and
        // two actions.
        AppHost.call(activity, "showCallNotification", "{\"state\":\"incoming\",\"media\":\"video\",\"roomName\":\"Team\"}");
        Notification incoming = posted();
        assertEquals("cipher_call_incoming_v3", incoming.getChannelId());
        assertEquals("Video call in Team", incoming.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Incoming video call. Open the app to answer.", incoming.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Answer Reject", actions(incoming));

        // A connecting call goes through the foreground service instead. An active camera adds the
        // camera type to the microphone type.
        AppHost.call(activity, "showCallNotification", "{\"state\":\"connecting\",\"cameraActive\":true,\"title\":\"Ann\"}");
        ServiceController<CallForegroundService> service = runStartedService();
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(4242, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA, service.get().getForegroundServiceType());
        assertEquals("cipher_call_ongoing_v3", ongoing.getChannelId());
        assertEquals("Ann", ongoing.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(ongoing.extras.getString(Notification.EXTRA_TEXT).startsWith("Connecting."));
        assertEquals("End Speaker Bluetooth", actions(ongoing));

        // Hiding stops the service and removes the posted notification.
        AppHost.call(activity, "hideCallNotification", "{}");
        assertEquals(CallForegroundService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertNull(posted());
        service.destroy();
    }

    @Test
    public void withoutNotificationPermissionNothingIsShown() throws Exception {
        // Without POST_NOTIFICATIONS the call still answers once. Nothing is posted and no service
        // is started, whether the state is incoming or active.
        assertEquals(1, AppHost.call(activity, "showCallNotification", "{\"state\":\"incoming\"}").size());
        AppHost.call(activity, "showCallNotification", "{\"state\":\"active\"}");
        assertNull(posted());
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void callServiceStartsInTheForegroundOnceThenRefreshesAndFallsBackOnBlankExtras() {
        List<String> starts = new ArrayList<>();
        // Records which start method the service's show helper uses, then passes the call through
        // to the real method.
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                starts.add("foreground");
                return super.startForegroundService(service);
            }

            @Override
            public ComponentName startService(Intent service) {
                starts.add("plain");
                return super.startService(service);
            }
        };
        // A blank title and empty texts fall back to the default title and the active-call text. A
        // voice call uses only the microphone type.
        CallForegroundService.show(context, "voice", " ", "", "", false);
        ServiceController<CallForegroundService> service = runStartedService();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("SytaVo call", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Call is active."));
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, service.get().getForegroundServiceType());

        // The second show, made while the service is already running, uses a plain start rather
        // than a foreground start.
        CallForegroundService.show(context, "voice", "calling", "Team", null, false);
        assertEquals(List.of("foreground", "plain"), starts);
        service.destroy();
        // Destroying the service removes its notification.
        assertTrue(shadowOf(service.get()).getNotificationShouldRemoved());
    }

    @Test
    public void notificationActionsReachTheLivePluginOrWaitForTheApp() throws Exception {
        shadowApp.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        List<JSObject> events = AppHost.call(activity, "addListener", "{\"eventName\":\"callNotificationAction\"}");
        AppHost.call(activity, "showCallNotification", "{\"state\":\"incoming\"}");
        // Firing Answer starts the activity. Delivering that intent to the live activity sends
        // answer to the listener and clears the notification.
        posted().actions[0].actionIntent.send();
        controller.newIntent(shadowApp.getNextStartedActivity());
        assertEquals("answer", events.get(0).getString("action"));
        assertNull(posted());
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        // Speaker and Reject arrive through the broadcast receiver, and Speaker also turns on the
        // speakerphone.
        tap(CipherAudioRoutePlugin.ACTION_CALL_SPEAKER);
        assertEquals("speaker", events.get(1).getString("action"));
        assertTrue(app.getSystemService(AudioManager.class).isSpeakerphoneOn());
        tap(CipherAudioRoutePlugin.ACTION_CALL_REJECT);
        assertEquals("reject", events.get(2).getString("action"));

        // No live plugin: the action waits for the app, which is launched, and is read once.
        controller.destroy();
        tap(CipherAudioRoutePlugin.ACTION_CALL_BLUETOOTH);
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        MainActivity next = AppHost.start().get();
        assertEquals("bluetooth", AppHost.call(next, "consumePendingCallAction", "{}").get(0).getString("action"));
        assertEquals("", AppHost.call(next, "consumePendingCallAction", "{}").get(0).getString("action"));
        assertEquals(3, events.size());
    }
}
