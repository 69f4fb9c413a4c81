// Stand-in for StrikePractice's PlayerStartSpectatingEvent: only what this project calls.
package ga.strikepractice.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerStartSpectatingEvent extends Event {
   private final Player player;

   public PlayerStartSpectatingEvent(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }
}
