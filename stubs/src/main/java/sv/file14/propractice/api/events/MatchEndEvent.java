// Stand-in for ProPractice's MatchEndEvent: only what this project calls.
package sv.file14.propractice.api.events;

import java.util.Set;
import org.bukkit.event.Event;

/**
 * Keeps both sets; unlike the real event, declares no handler list.
 */
public class MatchEndEvent extends Event {
   private final Set winners;
   private final Set losers;

   public MatchEndEvent(Set winners, Set losers) {
      this.winners = winners;
      this.losers = losers;
   }

   public Set getWinners() {
      return winners;
   }

   public Set getLosers() {
      return losers;
   }
}
