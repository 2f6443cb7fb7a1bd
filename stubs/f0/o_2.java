// Stand-in for androidx.core's shortened menu provider (androidx.core.view.MenuProvider).
package f0;

/**
 * Provides menu items to a menu host.
 */
public interface o_2 {
    /**
     * The selected item was offered; true when this provider handled it.
     */
    boolean c();
}
