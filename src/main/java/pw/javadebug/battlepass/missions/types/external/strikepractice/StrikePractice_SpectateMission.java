/*
 * Credits a player with one unit of progress each time they start spectating. The target is "none"
 * and there are no placeholders, so what is being watched does not matter.
 */
package pw.javadebug.battlepass.missions.types.external.strikepractice;

import ga.strikepractice.events.PlayerStartSpectatingEvent;

import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class StrikePractice_SpectateMission extends MissionExecutor {
   @EventHandler(ignoreCancelled = true)
   public void playerStartSpectating(PlayerStartSpectatingEvent event) {
      this.execute(event.getPlayer(), "none", (byte) 0, 1, PKeys.ignore(), PValues.ignore());
   }
}
