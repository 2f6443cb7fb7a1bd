// Stand-in for Play services' shortened identity credential callback stub (the binder the service answers through).
package p2;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import d3.j_2;

/**
 * Completes the task with the credential that the service answers with (call 1: a presence flag, then
 * the credential).
 */
public class e_2 extends Binder {
    /**
     * The callback's interface token.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks";

    private final j_2 source;

    public e_2(j_2 source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        source.b(data.readInt() != 0 ? data.readString() : null);
        return true;
    }
}
