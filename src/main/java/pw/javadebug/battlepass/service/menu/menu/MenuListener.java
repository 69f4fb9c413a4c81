/*
 * Routes inventory events for menus to their owning AbstractMenu. A click in such a menu is
 * cancelled, and when it hits the menu's own slots it becomes a selectMenuItem call. Closing the
 * menu calls onCinch(true).
 */
package pw.javadebug.battlepass.service.menu.menu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

import pw.javadebug.battlepass.service.menu.ClickType;
import pw.javadebug.battlepass.service.menu.types.AbstractMenu;

public class MenuListener implements Listener {

    /**
     * LOWEST runs first among handlers, so later handlers see the click already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onMenuItemClicked(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();

        // getInventory is the top inventory, so clicks in the player's own inventory below an open
        // menu are cancelled too.
        if (!(inventory.getHolder() instanceof AbstractMenu)) {
            return;
        }

        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getWhoClicked();
        AbstractMenu menu = (AbstractMenu) inventory.getHolder();

        event.setCancelled(true);
        player.updateInventory();

        int slot = event.getRawSlot();

        // Raw slots below the top inventory's size belong to the menu; in a 3-row menu, for
        // example, raw slot 30 is in the player's inventory and is ignored.
        if (slot < inventory.getSize() && event.getAction() != InventoryAction.NOTHING) {
            menu.selectMenuItem(slot, ClickType.fromInventoryAction(event.getAction()));
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onMenuClosed(InventoryCloseEvent event) {
        Inventory inventory = event.getInventory();

        if (!(inventory.getHolder() instanceof AbstractMenu)) {
            return;
        }

        if (!(event.getPlayer() instanceof Player)) {
            return;
        }

        AbstractMenu menu = (AbstractMenu) inventory.getHolder();

        menu.onCinch(true);
    }
}
