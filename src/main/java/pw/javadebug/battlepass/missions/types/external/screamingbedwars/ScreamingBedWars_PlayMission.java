/*
 * When a BedWars game starts, each connected player gets one unit of play progress keyed by the
 * game's name, which also fills the "gameName" placeholder.
 */
package pw.javadebug.battlepass.missions.types.external.screamingbedwars;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.screamingsandals.bedwars.api.events.BedwarsGameStartEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class ScreamingBedWars_PlayMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onBedwarsGameStart(BedwarsGameStartEvent event) {
      final List<Player> players = event.getGame().getConnectedPlayers();
      final String gameName = event.getGame().getName();
      // Both values are read once before the loop, so every player in one game shares one target.
      // A null for either value skips all players.
      if (players == null || gameName == null) return;
      for (Player player : players) {
         this.execute(player, gameName, (byte) 0, 1, PKeys.set("gameName"), PValues.set(gameName));
      }
   }
}
