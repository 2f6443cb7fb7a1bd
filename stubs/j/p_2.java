// Stand-in for appcompat's menu item implementation (androidx.appcompat.view.menu.MenuItemImpl) under its shortened name.
package j;

import android.view.MenuItem;

/**
 * A menu item as the hover callbacks see it: wraps the item of a menu.
 */
public class p_2 {
    /**
     * The wrapped item.
     */
    public final MenuItem a;

    public p_2(MenuItem a) {
        this.a = a;
    }
}
