// Stand-in for appcompat's shortened menu presenter callback (MenuPresenter.Callback).
package j;

/**
 * Told when a menu closes and when a submenu opens.
 */
public interface y_2 {
    /**
     * The menu closed; closeAll says whether its parents closed too.
     */
    void a(n_2 menu, boolean closeAll);

    /**
     * A submenu opens; true when it was handled.
     */
    boolean f(n_2 subMenu);
}
