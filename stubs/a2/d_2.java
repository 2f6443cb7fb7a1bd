// Stand-in for a shortened Play services client (the client of the one-way service that TypedHolder type 1 calls).
package a2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.f_2;

/**
 * A client of the one-way service.
 */
public class d_2 extends f_2 {
    public d_2(IBinder service) {
        super(service);
    }

    @Override
    protected IInterface b(IBinder binder) {
        return new a_2(binder);
    }
}
