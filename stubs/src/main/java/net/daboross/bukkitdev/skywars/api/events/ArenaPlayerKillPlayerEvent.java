// Stand-in for SkyWars's ArenaPlayerKillPlayerEvent: only what this project calls.
package net.daboross.bukkitdev.skywars.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class ArenaPlayerKillPlayerEvent extends Event {
   private final String killerName;
   private final Player killed;

   public ArenaPlayerKillPlayerEvent(String killerName, Player killed) {
      this.killerName = killerName;
      this.killed = killed;
   }

   public String getKillerName() {
      return killerName;
   }

   public Player getKilled() {
      return killed;
   }
}
