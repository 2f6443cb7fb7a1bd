// Stand-in for androidx.fragment's shortened fragment (androidx.fragment.app.Fragment).
package androidx.fragment.app;

import android.content.Intent;

/**
 * A fragment; subclasses override the hooks they need.
 */
public class z_2 {
    /**
     * Receives the result of an activity that this fragment started; does nothing by default.
     */
    public void o(int requestCode, int resultCode, Intent data) {
    }
}
