// Stand-in for CrazyAuctions's AuctionBuyEvent: only what this project calls.
package me.badbones69.crazyauctions.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class AuctionBuyEvent extends Event {
   private final Player player;
   private final ItemStack item;

   public AuctionBuyEvent(Player player, ItemStack item) {
      this.player = player;
      this.item = item;
   }

   public Player getPlayer() {
      return player;
   }

   public ItemStack getItem() {
      return item;
   }
}
