// Stand-in for androidx.fragment's shortened launched-fragment record (FragmentManager.LaunchedFragmentInfo).
package androidx.fragment.app;

/**
 * Which fragment started an activity for a result, and with which request code.
 */
public class q0_2 {
    /**
     * The id ("who") of the fragment.
     */
    public final String c;

    /**
     * The request code.
     */
    public final int d;

    public q0_2(String c, int d) {
        this.c = c;
        this.d = d;
    }
}
