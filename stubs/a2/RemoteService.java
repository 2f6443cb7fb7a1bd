// Stand-in for the remote end of the one-way Play services service: a local Binder that reads what it is sent.
package a2;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Takes call 1 under the service's interface token and keeps the data of each call (null when none was
 * sent). When failure is set, every call fails with it.
 */
public class RemoteService extends Binder {
    public final ArrayList<String> received = new ArrayList<>();

    public RemoteException failure;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        if (failure != null) {
            throw failure;
        }
        data.enforceInterface(a_2.DESCRIPTOR);
        received.add(data.readInt() != 0 ? data.readString() : null);
        return true;
    }
}
