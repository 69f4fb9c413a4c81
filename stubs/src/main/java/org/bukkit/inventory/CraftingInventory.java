// Stand-in for the Bukkit API's CraftingInventory: slot 0 is the result, 1-9 the matrix.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class CraftingInventory extends Inventory {
    public CraftingInventory(InventoryHolder holder) {
        // Always a 3x3 grid, where Bukkit's crafting inventory can also be the player's 2x2.
        super(holder, InventoryType.WORKBENCH, 10, "Crafting");
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack result) {
        setItem(0, result);
    }

    public ItemStack[] getMatrix() {
        ItemStack[] matrix = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            matrix[i] = getItem(i + 1);
        }
        return matrix;
    }

    public void setMatrix(ItemStack[] contents) {
        for (int i = 0; i < 9; i++) {
            setItem(i + 1, i < contents.length ? contents[i] : null);
        }
    }
}
