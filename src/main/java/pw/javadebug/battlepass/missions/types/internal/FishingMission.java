/*
 * Reports fishing catches to missions. On a monitor-priority fishing event that was not cancelled,
 * the caught item's type and data value go to the inherited execute with a count of one and a
 * "caught" placeholder.
 */
package pw.javadebug.battlepass.missions.types.internal;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class FishingMission extends MissionExecutor {

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onFishCaught(PlayerFishEvent event) {
        Player player = event.getPlayer();
        Entity caught = event.getCaught();
        // Other fishing states, and catches that are not item entities, report nothing.
        if (!(caught instanceof Item) || !event.getState().equals(PlayerFishEvent.State.CAUGHT_FISH)) {
            return;
        }
        ItemStack itemStack = ((Item) caught).getItemStack();
        execute(player, itemStack.getType(), itemStack.getData().getData(), 1, PKeys.set("caught"), PValues.set(itemStack.getType()));
    }

}
