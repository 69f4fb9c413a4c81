/*
 * When a game starts, every player in the event's list gets one unit of play progress, with target
 * "none" and no placeholders.
 */
package pw.javadebug.battlepass.missions.types.external.skywarsdab;

import java.util.List;

import net.daboross.bukkitdev.skywars.api.events.GameStartEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class SkyWarsDab_PlayMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onGameStart(GameStartEvent event) {
      if (event.getPlayers() == null) return;
      // The raw cast treats each element as a Player. The list itself was null-checked just above.
      for (Player starter : (List<Player>) (List) event.getPlayers()) {
         this.execute(starter, "none", (byte) 0, 1, PKeys.ignore(), PValues.ignore());
      }
   }
}
