// Stand-in for appcompat's menu builder (androidx.appcompat.view.menu.MenuBuilder) under its shortened name.
package j;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu: appcompat's own menu builder under the shortened name the callbacks use.
 */
public class n_2 extends MenuBuilder {
    public n_2(Context context) {
        super(context);
    }
}
