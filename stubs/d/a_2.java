// Stand-in for androidx.activity's shortened activity result (androidx.activity.result.ActivityResult).
package d;

import android.content.Intent;

/**
 * The result of an activity started for a result.
 */
public class a_2 {
    /**
     * The result code.
     */
    public final int c;

    /**
     * The returned data, or null.
     */
    public final Intent d;

    public a_2(int c, Intent d) {
        this.c = c;
        this.d = d;
    }
}
