// Stand-in for Play services' com.google.android.gms.identitycredentials.GetCredentialRequest (play-services-identity-credentials is not served).
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for a credential, made for an origin.
 */
public class GetCredentialRequest implements Parcelable {
    /**
     * The origin the credential is asked for, or null.
     */
    public final String origin;

    public GetCredentialRequest(String origin) {
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(origin);
    }
}
