// Stand-in for Play services' shortened base client (com.google.android.gms.common.internal.BaseGmsClient).
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A client connected to a Play services service binder.
 */
public abstract class f_2 {
    /**
     * The service binder, or null when not connected.
     */
    public IBinder a;

    protected f_2(IBinder a) {
        this.a = a;
    }

    /**
     * The service's proxy; fails when the service is not connected or its binder died.
     */
    public IInterface getService() throws DeadObjectException {
        if (a == null || !a.isBinderAlive()) {
            throw new DeadObjectException();
        }
        return b(a);
    }

    /**
     * Makes the proxy over the service binder.
     */
    protected abstract IInterface b(IBinder binder);
}
