/*
 * Reports crafted items to missions. A normal click counts the amount in the result stack. A shift
 * click replaces it with getRoomForItem's estimate: the recipe yield times amountToCraft, capped
 * by the room left in the player's inventory. A shift-craft with no room, or with an estimate of
 * zero, reports nothing.
 */
package pw.javadebug.battlepass.missions.types.internal;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class CraftingMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onCraft(CraftItemEvent event) {
        Player player = (Player) event.getWhoClicked();
        int amount;
        ItemStack itemStack = event.getCurrentItem();
        amount = Objects.requireNonNull(itemStack).getAmount();

        // check for the specific shift+required amount
        if (event.isShiftClick()) {
            int amountPossible = getRoomForItem(player, itemStack, event.getRecipe(), event.getInventory());
            // -420 is getRoomForItem's sign that no slot can take the item, so it is treated like
            // 0.
            if (amountPossible == -420 || amountPossible == 0) {
                return;
            }
            amount = amountPossible;
        }

        execute(
                player,
                itemStack.getType(),
                itemStack.getData().getData(),
                amount,
                PKeys.set("item", "amount"),
                PValues.set(itemStack.getType(), amount)
        );
    }

    /**
     * When an empty slot exists, this returns craftAmt, capped by the empty slots among the first
     * 36 if the item is unstackable. Otherwise it returns the room left in partial stacks of the
     * same type, or -420 when there is none. Example: a yield of 4 and a smallest ingredient stack
     * of 3 give craftAmt 12.
     */
    private int getRoomForItem(Player player, ItemStack itemToGet, Recipe recipe, CraftingInventory crafting) {
        if (itemToGet == null)
            return 0;

        // what will be the resulting craft amt
        int craftAmt = recipe.getResult().getAmount() * amountToCraft(crafting.getMatrix());

        if (player.getInventory().firstEmpty() != -1) {
            // Unstackable results need one slot each, so no more are crafted than there are empty
            // slots among the first 36.
            if (itemToGet.getMaxStackSize() == 1) {
                int freeSlot = 0;
                for (int i = 0; i < 36; i++) {
                    if (player.getInventory().getItem(i) == null)
                        freeSlot++;
                }
                return Math.min(freeSlot, craftAmt);
            } else {
                return craftAmt;
            }
        }

        // This is reached only with no empty slot, so only non-full stacks of the same type can
        // take more.
        Multiset<Integer> multiset = HashMultiset.create();
        for (ItemStack i : player.getInventory().getContents()) {
            if (i != null && i.getType().equals(itemToGet.getType())) {
                if (i.getAmount() >= i.getMaxStackSize()) {
                    continue; //skip this slot
                }

                multiset.add(i.getAmount());
            }
        }

        if (multiset.size() > 0) {
            int amountTotal = 0;
            for (int i : multiset) {
                amountTotal += i;
            }

            // Each partial stack is taken to hold 64. Example: stacks of 60 and 50 leave 128 - 110
            // = 18, so craftAmt 12 returns 12 and craftAmt 30 returns 18.
            if ((multiset.size() * 64) - amountTotal > craftAmt) {
                // full
                return craftAmt;
            } else {
                // not full
                return (multiset.size() * 64) - amountTotal;
            }
        }

        return -420; //no room in inventory
    }

    // to check the resulting craft total amount
    private int amountToCraft(ItemStack[] matrix) {
        // The smallest occupied grid stack limits how many crafts a shift-click makes. Example:
        // stacks of 5, 2 and 7 give 2, and an empty grid keeps the starting 1.
        int amtToCraft = 1;
        int count = 0;
        for (ItemStack i : matrix) {
            if (i != null && !i.getType().equals(Material.AIR)) {
                amtToCraft = count == 0 ? i.getAmount() : Math.min(amtToCraft, i.getAmount());
                ++count;
            }
        }
        return amtToCraft;
    }

}
