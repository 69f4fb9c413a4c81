// Stand-in for StrikePractice's KitSelectEvent: only what this project calls.
package ga.strikepractice.events;

import ga.strikepractice.battlekit.BattleKit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class KitSelectEvent extends Event {
   private final Player player;
   private final BattleKit kit;

   public KitSelectEvent(Player player, BattleKit kit) {
      this.player = player;
      this.kit = kit;
   }

   public Player getPlayer() {
      return player;
   }

   public BattleKit getKit() {
      return kit;
   }
}
