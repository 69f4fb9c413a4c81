/*
 * Responds to a BedWars1058 bed break by passing the breaking player and the victim team's name to
 * the inherited execute, with the name also set under "victim-team".
 */
package pw.javadebug.battlepass.missions.types.external.bedwars1058;

import com.andrei1058.bedwars.api.events.player.PlayerBedBreakEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class BedWars1058_BreakBedMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onPlayerBedBreak(PlayerBedBreakEvent event) {
        final Player player = event.getPlayer();
        final String name = event.getVictimTeam().getName();
        // A missing breaker or a team with no name ends the handler before execute, so nothing is
        // credited.
        if (player == null || name == null) {
            return;
        }
        execute(player, name, (byte) 0x0, 1, PKeys.set("victim-team"), PValues.set(name));
    }

}
