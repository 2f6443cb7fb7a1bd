// Stand-in for appcompat's androidx.appcompat.widget.Toolbar in its shortened form (replaces appcompat's class).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.concurrent.CopyOnWriteArrayList;

import library.versions.TypedHolder;

/**
 * A toolbar with the shortened fields that the menu callbacks read: its menu view, its menu host, its
 * item-click listener and its menu builder callback.
 */
public class Toolbar extends ViewGroup {
    /**
     * The action menu view that shows the toolbar's items.
     */
    public ActionMenuView c;

    /**
     * The menu providers added to the toolbar.
     */
    public final MenuHost I = new MenuHost();

    /**
     * The listener told of item clicks that no menu provider handled.
     */
    public k.m_2 K;

    /**
     * The callback that menu mode changes are forwarded to.
     */
    public TypedHolder Q;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new ActionMenuView(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Keeps the toolbar's menu providers.
     */
    public static final class MenuHost {
        /**
         * The menu providers, in the order they were added.
         */
        public final CopyOnWriteArrayList<f0.o_2> b = new CopyOnWriteArrayList<>();

        /**
         * Offers the selected item to each provider in turn; true as soon as one handles it.
         */
        public boolean a() {
            for (f0.o_2 provider : b) {
                if (provider.c()) {
                    return true;
                }
            }
            return false;
        }
    }
}
