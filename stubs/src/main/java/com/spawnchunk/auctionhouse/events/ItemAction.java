// Stand-in for AuctionHouse's ItemAction: only what this project calls.
package com.spawnchunk.auctionhouse.events;

public enum ItemAction {
   ITEM_LISTED, ITEM_SOLD
}
