// Stand-in for appcompat's shortened menu item hover listener (MenuItemHoverListener).
package k;

import android.view.MenuItem;

import j.n_2;
import j.p_2;

/**
 * Told when the pointer leaves and enters the items of a menu.
 */
public interface f2_2 {
    /**
     * The pointer left the item.
     */
    void d(n_2 menu, MenuItem item);

    /**
     * The pointer entered the item.
     */
    void k(n_2 menu, p_2 item);
}
