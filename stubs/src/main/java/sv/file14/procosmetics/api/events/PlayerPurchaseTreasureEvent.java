// Stand-in for ProCosmetics's PlayerPurchaseTreasureEvent: only what this project calls.
package sv.file14.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Holds the given values; unlike the real event, declares no handler list.
 */
public class PlayerPurchaseTreasureEvent extends Event {
   private final Player player;
   private final String treasure;

   public PlayerPurchaseTreasureEvent(Player player, String treasure) {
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
