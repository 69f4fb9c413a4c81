/*
 * Responds to a CrazyAuctions purchase by passing the buyer and the bought ItemStack to the
 * inherited execute, with the item also set under the "item" key.
 */
package pw.javadebug.battlepass.missions.types.external.crazyauctions;

import me.badbones69.crazyauctions.api.events.AuctionBuyEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class CrazyAuctions_BuyMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onAuctionBuy(AuctionBuyEvent event) {
        final Player player = event.getPlayer();
        final ItemStack item = event.getItem();
        // Both the item and the player must be present; if either is missing the handler returns
        // and nothing reaches execute.
        if (item == null || player == null) {
            return;
        }
        execute(player, item, (byte) 0x0, 1, PKeys.set("item"), PValues.set(item));
    }

}
