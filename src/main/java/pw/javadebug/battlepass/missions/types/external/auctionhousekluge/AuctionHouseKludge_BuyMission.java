/*
 * Responds to an auction house sale by handing the buyer and the sold ItemStack to the inherited
 * execute. The item is passed both as the value to match and as the value paired with the "item"
 * key.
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

public class AuctionHouseKludge_BuyMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onAuctionItemEvent(AuctionItemEvent event) {
        // Only ITEM_SOLD passes; listings and other actions, and events with no seller, are
        // dropped before the buyer is read.
        if (event.getSeller() == null || event.getItemAction() != ItemAction.ITEM_SOLD) {
            return;
        }
        final Player buyer = (Player) event.getBuyer();
        final ItemStack item = event.getItem();
        execute(buyer, item, (byte) 0x0, 1, PKeys.set("item"), PValues.set(item));
    }

}
