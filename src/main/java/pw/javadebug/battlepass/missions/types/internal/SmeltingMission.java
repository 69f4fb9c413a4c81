/*
 * Reports items taken from a furnace result slot to missions. onInventoryClick keeps only furnace
 * result-slot clicks. A plain click counts the stack's amount, unless the cursor holds another
 * item or merging would overflow. A shift click asks getRoomForItem how many fit, and
 * getRoomForItem caps the result by getMaterialSpace, the summed room in empty slots and in
 * partial stacks of that material.
 */
package pw.javadebug.battlepass.missions.types.internal;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class SmeltingMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        int amount;
        ItemStack itemStack = event.getCurrentItem();
        ItemStack cursorItem = event.getCursor();

        if (!event.getInventory().getType().equals(InventoryType.FURNACE)
                || !event.getSlotType().equals(InventoryType.SlotType.RESULT)
                || cursorItem == null || itemStack == null) {
            return;
        }

        amount = itemStack.getAmount();

        if (event.isShiftClick()) {
            int amountPossible = getRoomForItem(player, itemStack);
            if (amountPossible == -420 || amountPossible == 0) {
                return;
            } else {
                amount = amountPossible;
            }
        } else {
            // check for not shift clicking with same item type
            // and if it is -> check for exceeding stack size limit
            if (cursorItem.getType().equals(itemStack.getType())) {
                // Example: 60 on the cursor plus 8 in the result exceeds 64, so the stacks cannot
                // merge and nothing is reported.
                if (cursorItem.getAmount() + itemStack.getAmount() > itemStack.getMaxStackSize()) {
                    return;
                }
            } else if (cursorItem.getType() != Material.AIR) {
                // Another item on the cursor keeps the result from being picked up.
                return;
            }
        }

        execute(player, itemStack.getType(), itemStack.getData().getData(), amount, PKeys.set("item", "amount"), PValues.set(itemStack.getType(), amount));
    }

    /**
     * Returns how many of the result a shift-click can move, 0 for a null item, or -420 when no
     * slot can take it. onInventoryClick skips both 0 and -420.
     */
    private int getRoomForItem(Player player, ItemStack itemToGet) {
        if (itemToGet == null)
            return 0;

        // Example: two empty slots and one stack of 50 give 64 + 64 + 14 = 142, so a result of 8
        // gives amt 8.
        int amt = Math.min(
                getMaterialSpace(player, itemToGet.getType()), itemToGet.getAmount()
        ); //amount that can fit in player's inventory

        if (player.getInventory().firstEmpty() != -1) {
            // Unstackable items need one empty slot each, so no more than the empty slots count.
            if (itemToGet.getMaxStackSize() == 1) {
                int freeSlot = 0;
                // Every null entry in getContents counts as a free slot for an unstackable item.
                for (ItemStack i : player.getInventory().getContents()) {
                    if (i == null) freeSlot++;
                }
                return Math.min(freeSlot, amt); // free slots, at most the result
            } else {
                return amt;
            }
        }

        // This is reached only when firstEmpty finds no empty slot, so only non-full stacks of the
        // same type remain, each taken to hold 64.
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

            // Example: one stack of 58 leaves 64 - 58 = 6, so a result of 8 returns 6.
            if ((multiset.size() * 64) - amountTotal > amt) {
                // full
                return amt;
            } else {
                // not full
                return (multiset.size() * 64) - amountTotal;
            }
        }

        return -420; //no room in inventory
    }

    private int getMaterialSpace(Player p, Material m) {
        // The lambda cannot reassign a local variable, so the running total lives in an
        // AtomicInteger.
        AtomicInteger space = new AtomicInteger();
        // An empty slot adds a full stack of the material, a stack of the same material adds what
        // it lacks, and any other item adds 0.
        p.getInventory().forEach(i -> space.addAndGet(i == null ? m.getMaxStackSize() : (i.getType().equals(m) ? m.getMaxStackSize() - i.getAmount() : 0)));
        return space.get();
    }

}
