// Stand-in for ProPractice's PlayerDieEvent: only what this project calls.
package sv.file14.propractice.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Holds both players; unlike the real event, declares no handler list.
 */
public class PlayerDieEvent extends Event {
   private final Player player;
   private final Player killer;

   public PlayerDieEvent(Player player, Player killer) {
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
