// Stand-in for androidx.core's shortened content info builder (ContentInfoCompat.BuilderCompat).
package f0;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a content info.
 */
public interface c_2 {
    f_2 build();

    /**
     * Sets the link URI.
     */
    void g(Uri uri);

    /**
     * Sets the flags.
     */
    void j(int flags);

    void setExtras(Bundle extras);
}
