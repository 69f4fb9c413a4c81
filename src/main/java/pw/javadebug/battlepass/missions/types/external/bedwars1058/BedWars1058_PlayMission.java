/*
 * Responds to a player's first spawn in a BedWars1058 arena by passing the player and the arena's
 * display name to the inherited execute, with the name also set under "arena-name".
 */
package pw.javadebug.battlepass.missions.types.external.bedwars1058;

import com.andrei1058.bedwars.api.events.player.PlayerFirstSpawnEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class BedWars1058_PlayMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onPlayerFirstSpawn(PlayerFirstSpawnEvent event) {
        final Player player = event.getPlayer();
        final String display = event.getArena().getDisplayName();
        // The display name, not any other arena identifier, is what gets passed on, so a null one
        // returns without crediting.
        if (player == null || display == null) {
            return;
        }
        execute(player, display, (byte) 0x0, 1, PKeys.set("arena-name"), PValues.set(display));
    }

}
