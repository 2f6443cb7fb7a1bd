// Stand-in for Play services' shortened remote call interface (com.google.android.gms.common.api.internal.RemoteCall).
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/**
 * A call made on a connected client, completing a task.
 */
public interface q_2 {
    /**
     * Makes the call on the client and completes the task source.
     */
    void accept(Object client, Object taskSource) throws RemoteException;
}
