// Stand-in for CrazyEnvoy's UseFlareEvent: only what this project calls.
package me.badbones69.crazyenvoy.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class UseFlareEvent extends Event {
   private final Player player;

   public UseFlareEvent(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }
}
