// Stand-in for androidx.lifecycle's shortened observer interface (androidx.lifecycle.Observer).
package androidx.lifecycle;

/**
 * Told of each new value.
 */
public interface a0_2 {
    void h(Object value);
}
