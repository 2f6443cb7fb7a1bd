// Stand-in for androidx.fragment's shortened multi-role helper (kind 4: pre-API-30 insets controller; also a toolbar's item-click listener).
package androidx.fragment.app;

import k.m_2;

/**
 * A helper whose kind selects its role; d is the object it works for.
 */
public class k0_2 implements m_2 {
    /**
     * The object the helper works for (a view, or the owner of the listener).
     */
    public final Object d;

    /**
     * The kind.
     */
    public final int a;

    public k0_2(Object d, int a) {
        this.d = d;
        this.a = a;
    }
}
