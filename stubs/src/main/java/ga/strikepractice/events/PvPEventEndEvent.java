// Stand-in for StrikePractice's PvPEventEndEvent: only what this project calls.
package ga.strikepractice.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PvPEventEndEvent extends Event {
   private final Player winner;
   private final String pvPEventName;

   public PvPEventEndEvent(Player winner, String pvPEventName) {
      this.winner = winner;
      this.pvPEventName = pvPEventName;
   }

   public Player getWinner() {
      return winner;
   }

   public String getPvPEventName() {
      return pvPEventName;
   }
}
