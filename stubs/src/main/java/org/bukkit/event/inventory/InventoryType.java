// Stand-in for the Bukkit API's InventoryType: only what this project calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, FURNACE, WORKBENCH, PLAYER;

    public enum SlotType {
        RESULT, CONTAINER
    }
}
