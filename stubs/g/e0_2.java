// Stand-in for appcompat's shortened activity delegate (androidx.appcompat.app.AppCompatDelegateImpl).
package g;

import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;

import j.n_2;

/**
 * The delegate of an activity's window.
 */
public class e0_2 {
    /**
     * The activity's window.
     */
    public Window n;

    /**
     * Closes the action menu: tells the window callback that the action-bar panel closed.
     */
    public void t(n_2 menu) {
        Window.Callback cb = n.getCallback();
        if (cb != null) {
            cb.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
