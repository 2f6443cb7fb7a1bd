// Stand-in for the remote end of Play services' blockstore service: a local Binder that reads what it is sent.
package s2;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.StoreBytesData;

/**
 * Takes call 10 (callback binder, presence flag, StoreBytesData) under the service's interface token,
 * keeps the data and answers through the callback with the number of bytes stored; when failure is
 * set, it writes failure into the reply instead.
 */
public class RemoteService extends Binder {
    public StoreBytesData stored;

    public RuntimeException failure;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 10) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(h.DESCRIPTOR);
        IBinder callback = data.readStrongBinder();
        stored = data.readInt() != 0 ? StoreBytesData.CREATOR.createFromParcel(data) : null;
        if (failure != null) {
            reply.writeException(failure);
            return true;
        }
        reply.writeNoException();
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(j_2.DESCRIPTOR);
            answer.writeInt(stored.getBytes().length);
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
