// Stand-in for androidx.activity's shortened activity result callback (ActivityResultCallback).
package d;

/**
 * Receives an activity result.
 */
public interface b_2 {
    void e(Object result);
}
