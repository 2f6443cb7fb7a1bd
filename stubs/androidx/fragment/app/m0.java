// Stand-in for androidx.fragment's shortened menu provider of a fragment manager (FragmentManager's MenuProvider).
package androidx.fragment.app;

import f0.o_2;

/**
 * Lets a fragment manager's fragments take part in a host's menu.
 */
public class m0 implements o_2 {
    /**
     * The fragment manager.
     */
    public final u0_2 a;

    public m0(u0_2 a) {
        this.a = a;
    }

    /**
     * The stand-in manager's fragments have no options items, so no selection is handled here.
     */
    @Override
    public boolean c() {
        return false;
    }
}
