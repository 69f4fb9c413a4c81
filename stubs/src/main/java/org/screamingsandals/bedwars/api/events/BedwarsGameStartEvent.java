// Stand-in for Screaming BedWars's BedwarsGameStartEvent: only what this project calls.
package org.screamingsandals.bedwars.api.events;

import org.bukkit.event.Event;
import org.screamingsandals.bedwars.api.game.Game;

/**
 * No static getHandlerList here, which real Bukkit events must declare.
 */
public class BedwarsGameStartEvent extends Event {
   private final Game game;

   public BedwarsGameStartEvent(Game game) {
      this.game = game;
   }

   public Game getGame() {
      return game;
   }
}
