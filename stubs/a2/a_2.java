// Stand-in for the shortened proxy of the one-way Play services service that TypedHolder type 1 calls.
package a2;

import android.os.IBinder;

/**
 * The proxy of the one-way service.
 */
public class a_2 extends t2.a_2 {
    /**
     * The service's interface token.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IOneWayService";

    public a_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
