// Stand-in for the remote end of Play services' identity credential service: a local Binder that reads what it is sent.
package p2;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Takes call 1 (callback binder, presence flag, request) under the service's interface token and keeps
 * the request's origin. It answers through the callback with the credential "credential for " + origin;
 * when failure is set, it writes failure into the reply instead.
 */
public class RemoteService extends Binder {
    public String origin;

    public RuntimeException failure;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(c_2.DESCRIPTOR);
        IBinder callback = data.readStrongBinder();
        origin = data.readInt() != 0 ? data.readString() : null;
        if (failure != null) {
            reply.writeException(failure);
            return true;
        }
        reply.writeNoException();
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(e_2.DESCRIPTOR);
            answer.writeInt(1);
            answer.writeString("credential for " + origin);
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
