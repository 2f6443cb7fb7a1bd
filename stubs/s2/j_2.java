// Stand-in for Play services' shortened blockstore callback stub (kind 0: the answer to storing bytes).
package s2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder the blockstore service answers through. Kind 0 completes the task with the number of bytes
 * stored (call 1: that number).
 */
public class j_2 extends Binder implements IInterface {
    /**
     * The callback's interface token.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.auth.blockstore.internal.IStoreBytesCallback";

    /**
     * The kind.
     */
    public final int a;

    private final d3.j_2 source;

    public j_2(int a, d3.j_2 source) {
        this.a = a;
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        source.b(data.readInt());
        return true;
    }
}
