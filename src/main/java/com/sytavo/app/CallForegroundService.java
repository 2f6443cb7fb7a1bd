/*
 * Keeps a call running as an Android foreground service with a call notification. The static show
 * method packs the call details into an intent and starts the service, as a foreground start on
 * Android O and later unless it is already running. onStartCommand reads the extras, filling in
 * defaults, builds the notification through CipherAudioRoutePlugin and promotes the service to the
 * foreground. The running flag links the static callers to the service lifecycle, and stop ends
 * the service, whose onDestroy removes the notification.
 */
package com.sytavo.app;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import compat.ServiceStarter;

public class CallForegroundService extends Service {
	static final String EXTRA_MEDIA = "media";
	static final String EXTRA_STATE = "state";
	static final String EXTRA_ROOM_NAME = "roomName";
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_CAMERA_ACTIVE = "cameraActive";
	private static final int CALL_NOTIFICATION_ID = 4242;
	/**
	 * Set on each start command and cleared in onDestroy; volatile so the read in show sees writes
	 * made on the service thread.
	 */
	private static volatile boolean running = false;

	public static void show(Context context, String media, String state, String roomName, String title, boolean cameraActive) {
		Intent intent = new Intent(context, CallForegroundService.class);
		intent.putExtra(EXTRA_MEDIA, media);
		intent.putExtra(EXTRA_STATE, state);
		intent.putExtra(EXTRA_ROOM_NAME, roomName);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_CAMERA_ACTIVE, cameraActive);
		// An already running service takes a plain start, which reaches onStartCommand again and
		// reposts the notification under the same id.
		if (running) {
			context.startService(intent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			ServiceStarter.startForegroundService(context, intent);
		} else {
			context.startService(intent);
		}
	}

	public static void stop(Context context) {
		Intent intent = new Intent(context, CallForegroundService.class);
		context.stopService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		String media = value(intent, EXTRA_MEDIA, "voice");
		String state = value(intent, EXTRA_STATE, "active");
		String roomName = value(intent, EXTRA_ROOM_NAME, "SytaVo");
		String title = value(intent, EXTRA_TITLE, "SytaVo call");
		boolean cameraActive = intent != null && intent.getBooleanExtra(EXTRA_CAMERA_ACTIVE, false);
		Notification notification = CipherAudioRoutePlugin.buildCallNotification(
			this,
			media,
			state,
			roomName,
			title,
			false
		);
		// On Q and later a type mask is required; cameraActive true gives MICROPHONE | CAMERA,
		// otherwise MICROPHONE alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			startForeground(
				CALL_NOTIFICATION_ID,
				notification,
				cameraActive
					? ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
					: ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
			);
		} else {
			startForeground(CALL_NOTIFICATION_ID, notification);
		}
		// The system will not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		stopForeground(STOP_FOREGROUND_REMOVE);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static String value(Intent intent, String key, String fallback) {
		if (intent == null) return fallback;
		String value = intent.getStringExtra(key);
		// Blank or whitespace-only extras fall back too, so a roomName of "  " becomes "SytaVo".
		return value == null || value.trim().isEmpty() ? fallback : value;
	}
}
