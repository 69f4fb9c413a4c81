/*
 * Responds to an item being listed on the auction house by handing the seller and the listed
 * ItemStack to the inherited execute, pairing the item with the "item" key.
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

public class AuctionHouseKluge_ListMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onAuctionItemEvent(AuctionItemEvent event) {
        // Only ITEM_LISTED passes, so sales, which the buy and sell missions handle, are dropped
        // here, as are events without a seller.
        if (event.getSeller() == null || event.getItemAction() != ItemAction.ITEM_LISTED) {
            return;
        }
        final ItemStack item = event.getItem();
        execute((Player) event.getSeller(), item, (byte) 0x0, 1, PKeys.set("item"), PValues.set(item));
    }

}
