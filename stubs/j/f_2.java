// Stand-in for appcompat's shortened submenu-hover runnable of the cascading menu popup.
package j;

import k.f2_2;

/**
 * The delayed work after hovering over an item: closes the menu shown after the hovered one and opens
 * the item's submenu.
 */
public class f_2 implements Runnable {
    private final g_2 next;

    private final p_2 item;

    private final n_2 menu;

    /**
     * @param listener the hover listener that posts this work
     * @param next the menu shown after the hovered one, or null when there is none
     * @param item the hovered item
     * @param menu the menu that holds the item
     */
    public f_2(f2_2 listener, g_2 next, p_2 item, n_2 menu) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.close(false);
        }
        if (item.a.isEnabled() && item.a.hasSubMenu()) {
            // 4 keeps this menu open while the submenu opens.
            menu.performItemAction(item.a, 4);
        }
    }
}
