/*
 * Credits every winner and every loser of a finished practice match with one unit of play
 * progress, with target "none" and no placeholders.
 */
package pw.javadebug.battlepass.missions.types.external.propractice;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

import sv.file14.propractice.api.events.MatchEndEvent;

public class ProPractice_PlayMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onMatchEnd(MatchEndEvent event) {
      // A match with an empty side counts for no one. For example, 2 winners and 0 losers produce
      // no calls, while 1 winner and 1 loser produce two.
      if (event.getLosers().isEmpty() || event.getWinners().isEmpty())
         return;
      // The raw-type double cast lets each returned set be iterated as Players without a
      // compile-time type check.
      for (Player winningPlayer : (Set<Player>) (Set) event.getWinners())
         this.execute(winningPlayer, "none", (byte) 0, 1, PKeys.ignore(), PValues.ignore());
      for (Player losingPlayer : (Set<Player>) (Set) event.getLosers())
         this.execute(losingPlayer, "none", (byte) 0, 1, PKeys.ignore(), PValues.ignore());
   }
}
