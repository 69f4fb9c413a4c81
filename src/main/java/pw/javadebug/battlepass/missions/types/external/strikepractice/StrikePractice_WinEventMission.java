/*
 * Credits the winner of a StrikePractice PvP event with one unit of progress, using the event's
 * name as the target and the "event" placeholder.
 */
package pw.javadebug.battlepass.missions.types.external.strikepractice;

import ga.strikepractice.events.PvPEventEndEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class StrikePractice_WinEventMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onPvpEventEnd(PvPEventEndEvent event) {
      Player winner = event.getWinner();
      String eventName = event.getPvPEventName();
      // Only the winner is checked, so an event that ends without a winner credits no one.
      if (winner == null) return;
      this.execute(winner, eventName, (byte) 0, 1, PKeys.set("event"), PValues.set(eventName));
   }
}
