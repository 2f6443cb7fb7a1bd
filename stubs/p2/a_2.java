// Stand-in for Play services' shortened proxy of the identity credential service.
package p2;

import android.os.IBinder;

/**
 * The proxy of the identity credential service.
 */
public class a_2 extends t2.a_2 implements c_2 {
    public a_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
