/*
 * Credits the killer in a SkyWars arena kill with one unit of progress, using the victim as both
 * the target and the "victim" placeholder.
 */
package pw.javadebug.battlepass.missions.types.external.skywarsdab;

import net.daboross.bukkitdev.skywars.api.events.ArenaPlayerKillPlayerEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class SkyWarsDab_KillMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onArenaPlayerKill(ArenaPlayerKillPlayerEvent event) {
      // The event gives only the killer's name, so the player is looked up by name.
      // Bukkit.getPlayer returns null for a player who is not online, and the next check turns
      // that into a skip.
      Player killer = Bukkit.getPlayer(event.getKillerName());
      Player dead = event.getKilled();
      if (killer == null || dead == null) return;
      this.execute(killer, dead, (byte) 0, 1, PKeys.set("victim"), PValues.set(dead));
   }
}
