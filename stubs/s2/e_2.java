// Stand-in for Play services' shortened parcel codecs class of the blockstore library.
package s2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel codecs.
 */
public class e_2 {
    /**
     * Writes a presence flag, 0 for null or 1 followed by the parcelable.
     */
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
