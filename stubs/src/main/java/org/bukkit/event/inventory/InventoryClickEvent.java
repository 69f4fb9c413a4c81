// Stand-in for the Bukkit API's InventoryClickEvent: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * No view or click type here, unlike Bukkit.
 */
public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final InventoryType.SlotType slotType;
    private final int rawSlot;
    private final InventoryAction action;
    private final boolean shiftClick;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, InventoryType.SlotType slotType,
                               int rawSlot, InventoryAction action, boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slotType = slotType;
        this.rawSlot = rawSlot;
        this.action = action;
        this.shiftClick = shiftClick;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    // Raw slots past the top inventory are the clicker's own inventory.
    public ItemStack getCurrentItem() {
        if (rawSlot < 0) {
            return null;
        }
        int size = inventory.getSize();
        if (rawSlot < size) {
            return inventory.getItem(rawSlot);
        }
        Inventory own = whoClicked.getInventory();
        // Counts straight from player slot 0, where Bukkit's view maps the first 27 bottom slots
        // to player slots 9-35 and then the hotbar to 0-8.
        int slot = rawSlot - size;
        return slot < own.getSize() ? own.getItem(slot) : null;
    }

    public ItemStack getCursor() {
        return whoClicked.getItemOnCursor();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
