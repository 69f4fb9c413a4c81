/*
 * Counts treasure openings as mission progress. Each event hands the opening player and the
 * treasure name to the inherited execute call, with an amount of 1 per event.
 */
package pw.javadebug.battlepass.missions.types.external.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

import sv.file14.procosmetics.api.events.PlayerOpenTreasureEvent;

public class ProCosmetics_OpenMission extends MissionExecutor {

   @EventHandler
   public void onPlayerOpenTreasure(PlayerOpenTreasureEvent event) {
      Player player = event.getPlayer();
      String treasure = event.getTreasure();
      // If either value is missing, there is no one to credit or nothing to fill the "treasure"
      // placeholder, so the event is skipped.
      if (player == null || treasure == null) return;
      this.execute(player, treasure, (byte) 0, 1, PKeys.set("treasure"), PValues.set(treasure));
   }
}
