package androidx.lifecycle;

import android.app.Notification;
import android.app.Service;

/**
 * The API 29 foreground start with service types, under the call notification's id.
 */
public final class g0_2 {
    private static final int CALL_NOTIFICATION_ID = 4242;

    private g0_2() {}

    public static void n(Service service, Notification notification, int foregroundServiceType) {
        service.startForeground(CALL_NOTIFICATION_ID, notification, foregroundServiceType);
    }
}
