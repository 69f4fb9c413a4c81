// Stand-in for StrikePractice's DuelEndEvent: only what this project calls.
package ga.strikepractice.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class DuelEndEvent extends Event {
   private final Player winner;
   private final Player loser;

   public DuelEndEvent(Player winner, Player loser) {
      this.winner = winner;
      this.loser = loser;
   }

   public Player getWinner() {
      return winner;
   }

   public Player getLoser() {
      return loser;
   }
}
