/*
 * Counts each kit selection as one unit of play progress, using the kit's name as both the target
 * and the "kit" placeholder.
 */
package pw.javadebug.battlepass.missions.types.external.strikepractice;

import ga.strikepractice.battlekit.BattleKit;
import ga.strikepractice.events.KitSelectEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class StrikePractice_PlayMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onKitSelect(KitSelectEvent event) {
      Player player = event.getPlayer();
      BattleKit kit = event.getKit();
      // The kit is null-checked before its name is read twice, so a missing kit skips the event
      // instead of failing on the name lookup.
      if (player == null || kit == null) return;
      this.execute(player, kit.getName(), (byte) 0, 1, PKeys.set("kit"), PValues.set(kit.getName()));
   }
}
