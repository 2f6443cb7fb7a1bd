// Stand-in for appcompat's shortened toolbar action bar (androidx.appcompat.app.ToolbarActionBar).
package g;

import android.view.Window;

/**
 * An action bar shown by a toolbar.
 */
public class k0_2 {
    /**
     * The toolbar wrapper that shows the bar.
     */
    public Decor a;

    /**
     * The window callback that panels and item selections go to.
     */
    public Window.Callback b;

    /**
     * Wraps the toolbar of the bar.
     */
    public static class Decor {
        /**
         * The wrapped toolbar.
         */
        public Bar a;
    }

    /**
     * The toolbar as the action bar sees it.
     */
    public interface Bar {
        /**
         * True while the overflow menu is showing.
         */
        boolean o();
    }
}
