// Stand-in for the Bukkit API's PlayerInventory: only what this project calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity holder) {
        super(holder, InventoryType.PLAYER, 36, "Player");
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }
}
