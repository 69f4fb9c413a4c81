// Stand-in for the Bukkit API's Inventory: only what this project calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.event.inventory.InventoryType;

/**
 * A class here, where Bukkit's Inventory is an interface.
 */
public class Inventory implements Iterable<ItemStack> {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return slots.length;
    }

    public synchronized ItemStack getItem(int index) {
        return slots[index];
    }

    public synchronized void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public void clear(int index) {
        setItem(index, null);
    }

    public synchronized int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public synchronized ItemStack[] getContents() {
        return slots.clone();
    }

    // Iterates over a snapshot of every slot, empty ones as null.
    @Override
    public Iterator<ItemStack> iterator() {
        // Bukkit gives a ListIterator over the live slots, but here writes made after this call
        // are not seen.
        return Arrays.asList(getContents()).iterator();
    }
}
