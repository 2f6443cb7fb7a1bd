// Stand-in for androidx.core's shortened API-30 window insets controller (WindowInsetsControllerCompat's implementation).
package f0;

import android.view.View;

/**
 * Controls the window insets of a view.
 */
public class z_2 {
    /**
     * The view handed in.
     */
    public final View a;

    /**
     * The kind.
     */
    public final int b;

    /**
     * The view whose insets are controlled.
     */
    public View e;

    public z_2(View a, int b) {
        this.a = a;
        this.b = b;
    }
}
