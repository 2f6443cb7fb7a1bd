// Stand-in for androidx.fragment's shortened dialog fragment (androidx.fragment.app.DialogFragment).
package androidx.fragment.app;

/**
 * A fragment that can show its content in a dialog.
 */
public class s_2 extends z_2 {
    /**
     * Whether the fragment shows a dialog.
     */
    public boolean b0;
}
