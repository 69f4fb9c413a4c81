// Stand-in for ProCosmetics's PlayerPurchaseCosmeticEvent: only what this project calls.
package sv.file14.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerPurchaseCosmeticEvent extends Event {
   private final Player player;

   public PlayerPurchaseCosmeticEvent(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }
}
