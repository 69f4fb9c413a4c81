/*
 * Reports each enchanting of an item to missions as one unit. It passes the item's type and data
 * value with an "item" placeholder to the inherited execute, and cancelled events are ignored.
 */
package pw.javadebug.battlepass.missions.types.internal;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class EnchantingMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onEnchant(EnchantItemEvent event) {
        Player player = event.getEnchanter();
        ItemStack itemStack = event.getItem();
        execute(player, itemStack.getType(), itemStack.getData().getData(), 1, PKeys.set("item"), PValues.set(itemStack.getType()));
    }

}
