/*
 * Callback that a menu item runs when clicked; it receives that item and the kind of click.
 */
package pw.javadebug.battlepass.service.menu.actions;

import pw.javadebug.battlepass.service.menu.ClickType;
import pw.javadebug.battlepass.service.menu.menu.MenuItem;

public interface ClickAction {
    void onClick(MenuItem menuItem, ClickType clickType);
}
