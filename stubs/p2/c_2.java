// Stand-in for Play services' shortened identity credential service interface (IIdentityCredentialService).
package p2;

import android.os.IInterface;

/**
 * The identity credential service.
 */
public interface c_2 extends IInterface {
    /**
     * The service's interface token.
     */
    String DESCRIPTOR = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
}
