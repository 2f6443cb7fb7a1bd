// Stand-in for appcompat's shortened menu builder callback (MenuBuilder.Callback).
package j;

import android.view.MenuItem;

/**
 * Told of a menu's mode changes and item selections.
 */
public interface l_2 {
    /**
     * The menu's mode changed.
     */
    void b(n_2 menu);

    /**
     * An item of the menu was selected; true when it was handled.
     */
    boolean c(n_2 menu, MenuItem item);
}
