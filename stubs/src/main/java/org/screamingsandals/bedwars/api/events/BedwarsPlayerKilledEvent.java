// Stand-in for Screaming BedWars's BedwarsPlayerKilledEvent: only what this project calls.
package org.screamingsandals.bedwars.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Holds the two players given; unlike the real event, declares no handler list.
 */
public class BedwarsPlayerKilledEvent extends Event {
   private final Player player;
   private final Player killer;

   public BedwarsPlayerKilledEvent(Player player, Player killer) {
      this.player = player;
      this.killer = killer;
   }

   public Player getPlayer() {
      return player;
   }

   public Player getKiller() {
      return killer;
   }
}
