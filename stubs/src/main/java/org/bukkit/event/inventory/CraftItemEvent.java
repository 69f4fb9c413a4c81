// Stand-in for the Bukkit API's CraftItemEvent: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
    private final Recipe recipe;

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, CraftingInventory inventory, boolean shiftClick) {
        // The raw slot is fixed at 0 and the shift flag alone sets the action, where Bukkit takes
        // both from the click.
        super(whoClicked, inventory, InventoryType.SlotType.RESULT, 0,
                shiftClick ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.PICKUP_ALL, shiftClick);
        this.recipe = recipe;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    @Override
    public CraftingInventory getInventory() {
        return (CraftingInventory) super.getInventory();
    }
}
