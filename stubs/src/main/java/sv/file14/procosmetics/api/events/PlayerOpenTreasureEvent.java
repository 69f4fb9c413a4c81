// Stand-in for ProCosmetics's PlayerOpenTreasureEvent: only what this project calls.
package sv.file14.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Holds the given values; unlike the real event, declares no handler list.
 */
public class PlayerOpenTreasureEvent extends Event {
   private final Player player;
   private final String treasure;

   public PlayerOpenTreasureEvent(Player player, String treasure) {
      this.player = player;
      this.treasure = treasure;
   }

   public Player getPlayer() {
      return player;
   }

   public String getTreasure() {
      return treasure;
   }
}
