// Stand-in for CrazyEnvoy's OpenEnvoyEvent: only what this project calls.
package me.badbones69.crazyenvoy.api.events;

import me.badbones69.crazyenvoy.api.objects.Tier;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class OpenEnvoyEvent extends Event {
   private final Player player;
   private final Tier tier;

   public OpenEnvoyEvent(Player player, Tier tier) {
      this.player = player;
      this.tier = tier;
   }

   public Player getPlayer() {
      return player;
   }

   public Tier getTier() {
      return tier;
   }
}
