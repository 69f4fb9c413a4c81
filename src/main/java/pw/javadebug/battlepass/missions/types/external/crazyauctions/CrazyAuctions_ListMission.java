/*
 * Responds to a CrazyAuctions listing by passing the listing player and the listed ItemStack to
 * the inherited execute, with the item also set under "item".
 */
package pw.javadebug.battlepass.missions.types.external.crazyauctions;

import me.badbones69.crazyauctions.api.events.AuctionListEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class CrazyAuctions_ListMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onAuctionList(AuctionListEvent event) {
        final Player player = event.getPlayer();
        final ItemStack item = event.getItem();
        // Same checks and call as the buy mission; the two differ only in which event they listen
        // to.
        if (item == null || player == null) {
            return;
        }
        execute(player, item, (byte) 0x0, 1, PKeys.set("item"), PValues.set(item));
    }

}
