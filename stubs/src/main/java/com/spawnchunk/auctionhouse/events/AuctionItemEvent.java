// Stand-in for AuctionHouse's AuctionItemEvent: only what this project calls.
package com.spawnchunk.auctionhouse.events;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class AuctionItemEvent extends Event {
   private final OfflinePlayer seller;
   private final OfflinePlayer buyer;
   private final ItemStack item;
   private final ItemAction itemAction;

   public AuctionItemEvent(OfflinePlayer seller, OfflinePlayer buyer, ItemStack item, ItemAction itemAction) {
      this.seller = seller;
      this.buyer = buyer;
      this.item = item;
      this.itemAction = itemAction;
   }

   public OfflinePlayer getSeller() {
      return seller;
   }

   public OfflinePlayer getBuyer() {
      return buyer;
   }

   public ItemStack getItem() {
      return item;
   }

   public ItemAction getItemAction() {
      return itemAction;
   }
}
