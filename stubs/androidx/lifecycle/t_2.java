// Stand-in for androidx.lifecycle's shortened lifecycle owner (androidx.lifecycle.LifecycleOwner).
package androidx.lifecycle;

/**
 * Something that has a lifecycle, such as the view of a fragment.
 */
public interface t_2 {
}
