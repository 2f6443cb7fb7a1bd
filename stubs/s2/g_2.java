// Stand-in for Play services' shortened blockstore client.
package s2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.f_2;

/**
 * A client of the blockstore service.
 */
public class g_2 extends f_2 {
    public g_2(IBinder service) {
        super(service);
    }

    @Override
    protected IInterface b(IBinder binder) {
        return new h(binder);
    }
}
