// Stand-in for Play services' shortened identity credential client.
package p2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.f_2;

/**
 * A client of the identity credential service.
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
