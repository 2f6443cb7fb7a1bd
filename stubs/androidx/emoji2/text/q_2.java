// Stand-in for emoji2's shortened EditText helper (the emoji support attached to an EditText).
package androidx.emoji2.text;

import android.widget.EditText;

/**
 * Emoji support for an EditText.
 */
public class q_2 {
    /**
     * The EditText it serves.
     */
    public final EditText a;

    public q_2(EditText a) {
        this.a = a;
    }
}
