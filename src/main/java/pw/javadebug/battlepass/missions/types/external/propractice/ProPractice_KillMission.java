/*
 * Credits the killer, not the victim, with one unit of kill progress for each non-cancelled death
 * event, passing the dead player as the target.
 */
package pw.javadebug.battlepass.missions.types.external.propractice;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

import sv.file14.propractice.api.events.PlayerDieEvent;

public class ProPractice_KillMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onPlayerDeath(PlayerDieEvent event) {
      Player killer = event.getKiller();
      Player dead = event.getPlayer();
      if (killer == null || dead == null) return;
      // The placeholder receives the victim's name as a String, while the target argument is the
      // Player object itself.
      this.execute(killer, dead, (byte) 0, 1, PKeys.set("victim"), PValues.set(dead.getName()));
   }
}
