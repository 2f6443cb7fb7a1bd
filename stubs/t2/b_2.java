// Stand-in for Play services' shortened parcel codecs class (read only to load the class).
package t2;

/**
 * Parcel codecs.
 */
public class b_2 {
    public static int a;
}
