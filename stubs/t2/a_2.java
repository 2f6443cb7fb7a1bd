// Stand-in for Play services' shortened base service proxy (an AIDL proxy over a remote binder).
package t2;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A proxy for a remote service: its binder and interface token.
 */
public class a_2 implements IInterface {
    /**
     * The remote binder.
     */
    public final IBinder g;

    /**
     * The service's interface token.
     */
    public final String h;

    public a_2(IBinder g, String h) {
        this.g = g;
        this.h = h;
    }

    @Override
    public IBinder asBinder() {
        return g;
    }
}
