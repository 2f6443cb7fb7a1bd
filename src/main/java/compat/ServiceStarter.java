package compat;

import android.content.Context;
import android.content.Intent;

/**
 * The API 26 foreground start of a service, which must then call startForeground promptly.
 */
public final class ServiceStarter {
    private ServiceStarter() {}

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
