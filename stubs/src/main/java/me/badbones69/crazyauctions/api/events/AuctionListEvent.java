// Stand-in for CrazyAuctions's AuctionListEvent: only what this project calls.
package me.badbones69.crazyauctions.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class AuctionListEvent extends Event {
   private final Player player;
   private final ItemStack item;

   public AuctionListEvent(Player player, ItemStack item) {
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
