// Stand-in for appcompat's shortened action-menu item-click listener (ActionMenuView.OnMenuItemClickListener).
package k;

/**
 * Marks a listener for item clicks on an action menu view.
 */
public interface m_2 {
}
