// Stand-in for androidx.fragment's shortened fragment manager (androidx.fragment.app.FragmentManager).
package androidx.fragment.app;

import java.util.ArrayDeque;

/**
 * A fragment manager: the fragments that started activities for a result, the store that finds
 * fragments by id, and how often it prepared the options menu.
 */
public class u0_2 {
    /**
     * The fragments that started an activity for a result ({@link q0_2}), oldest first.
     */
    public final ArrayDeque<Object> F = new ArrayDeque<>();

    /**
     * Finds the manager's fragments.
     */
    public Store c;

    /**
     * How many times the options menu was prepared.
     */
    public int menuPrepared;

    /**
     * Prepares the options menu of the manager's fragments.
     */
    public void t() {
        menuPrepared++;
    }

    /**
     * Finds fragments by id.
     */
    public interface Store {
        /**
         * The fragment with the id ("who"), or null when there is none.
         */
        z_2 i(String who);
    }
}
