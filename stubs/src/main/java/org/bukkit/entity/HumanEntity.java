// Stand-in for the Bukkit API's HumanEntity: only what this project calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final String name;
    private final PlayerInventory inventory;
    private volatile Inventory openInventory;
    private volatile ItemStack itemOnCursor = new ItemStack(Material.AIR, 0);

    public HumanEntity(EntityType type, String name) {
        super(type);
        this.name = name;
        this.inventory = new PlayerInventory(this);
    }

    public String getName() {
        return name;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Unlike Bukkit, fires no InventoryOpenEvent and no close event for a replaced inventory.
     */
    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
    }

    /**
     * Gives an Inventory, or null when none is open; Bukkit returns an InventoryView.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        Inventory open = openInventory;
        if (open == null) {
            return;
        }
        Server server = Bukkit.getServer();
        if (server != null) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
        }
        openInventory = null;
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        this.itemOnCursor = item == null ? new ItemStack(Material.AIR, 0) : item;
    }
}
