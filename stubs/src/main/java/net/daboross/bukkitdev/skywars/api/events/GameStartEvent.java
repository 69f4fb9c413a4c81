// Stand-in for SkyWars's GameStartEvent: only what this project calls.
package net.daboross.bukkitdev.skywars.api.events;

import java.util.List;
import org.bukkit.event.Event;

public class GameStartEvent extends Event {
   private final List players;

   public GameStartEvent(List players) {
      this.players = players;
   }

   public List getPlayers() {
      return players;
   }
}
