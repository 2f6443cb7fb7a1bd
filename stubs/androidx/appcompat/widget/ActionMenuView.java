// Stand-in for appcompat's androidx.appcompat.widget.ActionMenuView in its shortened form (replaces appcompat's class).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An action menu view with the shortened fields that the menu callbacks read.
 */
public class ActionMenuView extends LinearLayoutCompat {
    /**
     * The callback that menu mode changes are forwarded to.
     */
    public j.l_2 x;

    /**
     * The listener told of item clicks.
     */
    public k.m_2 C;

    /**
     * The presenter that shows the overflow menu.
     */
    public k.j_2 v;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
