/*
 * Credits the killer in a BedWars game with one unit of kill progress, passing the victim both as
 * the target and as the "victim" placeholder value.
 */
package pw.javadebug.battlepass.missions.types.external.screamingbedwars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.screamingsandals.bedwars.api.events.BedwarsPlayerKilledEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class ScreamingBedWars_KillMission extends MissionExecutor {

   /**
    * Without ignoreCancelled, this handler runs even if the kill event was cancelled earlier.
    */
   @EventHandler
   public void onBedwarsPlayerKilled(BedwarsPlayerKilledEvent event) {
      final Player killer = event.getKiller();
      final Player dead = event.getPlayer();
      if (killer == null || dead == null) return;
      this.execute(killer, dead, (byte) 0, 1, PKeys.set("victim"), PValues.set(dead));
   }
}
