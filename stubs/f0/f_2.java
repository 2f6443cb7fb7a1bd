// Stand-in for androidx.core's shortened content info (androidx.core.view.ContentInfoCompat).
package f0;

import e1.h;

/**
 * Content handed to a view, over its platform implementation.
 */
public class f_2 {
    /**
     * The implementation.
     */
    public final h a;

    public f_2(h a) {
        this.a = a;
    }
}
