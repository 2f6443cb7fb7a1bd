// Stand-in for Play services' shortened parcel codecs class of identity credentials (read only to load the class).
package x2;

/**
 * Parcel codecs.
 */
public class a_2 {
    public static int a;
}
