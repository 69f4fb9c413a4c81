// Stand-in for the Bukkit API's InventoryHolder: only what this project calls.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
