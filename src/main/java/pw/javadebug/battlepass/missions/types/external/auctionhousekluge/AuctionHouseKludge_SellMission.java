/*
 * Responds to the same sale event as the buy mission but credits the seller instead of the buyer.
 * The sold ItemStack is again passed as the matched value and under the "item" key.
 */
package pw.javadebug.battlepass.missions.types.external.auctionhousekluge;

import com.spawnchunk.auctionhouse.events.AuctionItemEvent;
import com.spawnchunk.auctionhouse.events.ItemAction;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class AuctionHouseKludge_SellMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onAuctionItemEvent(AuctionItemEvent event) {
        // Filters to ITEM_SOLD with a seller present; the seller check also keeps the getPlayer
        // call below from running on null.
        if (event.getSeller() == null || event.getItemAction() != ItemAction.ITEM_SOLD) {
            return;
        }
        // A seller who has logged off has no Player, and null credits nothing.
        final Player seller = event.getSeller().getPlayer();
        final ItemStack item = event.getItem();
        // A sale therefore reaches execute twice across the two missions, once here for the seller
        // and once in the buy mission for the buyer.
        execute(seller, item, (byte) 0x0, 1, PKeys.set("item"), PValues.set(item));
    }

}
