// Stand-in for androidx.core's shortened API-31 content info wrapper (ContentInfoCompat's platform implementation).
package e1;

import android.view.ContentInfo;

/**
 * Wraps a platform ContentInfo.
 */
public class h {
    /**
     * The wrapped content info.
     */
    public final ContentInfo a;

    public h(ContentInfo a) {
        this.a = a;
    }
}
