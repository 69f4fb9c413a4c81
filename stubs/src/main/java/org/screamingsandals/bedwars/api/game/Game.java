// Stand-in for Screaming BedWars's Game: only what this project calls.
package org.screamingsandals.bedwars.api.game;

import java.util.List;
import org.bukkit.entity.Player;

/**
 * A class here; Screaming BedWars declares Game as an interface.
 */
public class Game {
   private final String name;
   private final List<Player> connectedPlayers;

   public Game(String name, List<Player> connectedPlayers) {
      this.name = name;
      this.connectedPlayers = connectedPlayers;
   }

   public String getName() {
      return name;
   }

   public List<Player> getConnectedPlayers() {
      return connectedPlayers;
   }
}
