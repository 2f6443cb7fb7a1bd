// Stand-in for Play services' shortened blockstore service proxy.
package s2;

import android.os.IBinder;

/**
 * The proxy of the blockstore service.
 */
public class h extends a_2 {
    /**
     * The service's interface token.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.auth.blockstore.internal.IBlockstoreService";

    public h(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
