/*
 * Credits the winner of a duel with one unit of progress, using the loser's name as the target and
 * the "victim" placeholder.
 */
package pw.javadebug.battlepass.missions.types.external.strikepractice;

import ga.strikepractice.events.DuelEndEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class StrikePractice_WinMatchMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onDuelEnd(DuelEndEvent event) {
      Player winner = event.getWinner();
      Player loser = event.getLoser();
      // Both sides must be present because the loser's name supplies the target and the
      // placeholder. A duel missing either side is skipped.
      if(winner == null || loser == null) return;
      this.execute(winner, loser.getName(), (byte) 0, 1, PKeys.set("victim"), PValues.set(loser.getName()));
   }
}
