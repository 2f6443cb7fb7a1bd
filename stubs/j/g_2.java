// Stand-in for appcompat's shortened cascading-menu entry (one showing menu of a cascading popup).
package j;

/**
 * One showing menu of a cascading popup.
 */
public class g_2 {
    /**
     * The menu this entry shows.
     */
    public n_2 b;
}
