// Stand-in for appcompat's shortened cascading menu popup (androidx.appcompat.view.menu.CascadingMenuPopup).
package j;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascading menu popup: the handler that runs delayed submenu work and the menus it shows.
 */
public class h {
    /**
     * Runs the delayed submenu work on the main thread.
     */
    public final Handler h = new Handler(Looper.getMainLooper());

    /**
     * The showing menus ({@link g_2} entries), outermost first.
     */
    public final ArrayList j_3 = new ArrayList();
}
