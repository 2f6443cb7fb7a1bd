// Stand-in for a shortened Play services request (a SafeParcelable carrying one string).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request sent to a service.
 */
public class u_2 implements Parcelable {
    /**
     * The request's data.
     */
    public final String a;

    public u_2(String a) {
        this.a = a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }
}
