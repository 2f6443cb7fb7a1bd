// Stand-in for appcompat's shortened action menu presenter (androidx.appcompat.widget.ActionMenuPresenter).
package k;

/**
 * Presents an action menu; keeps whether its overflow menu is showing.
 */
public class j_2 {
    /**
     * Whether the overflow menu is showing.
     */
    public boolean overflowShowing;

    /**
     * True while the overflow menu is showing.
     */
    public boolean f() {
        return overflowShowing;
    }
}
