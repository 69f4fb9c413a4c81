/*
 * Responds to a CrazyEnvoy flare being used by passing the player to the inherited execute with
 * the fixed value "none".
 */
package pw.javadebug.battlepass.missions.types.external.crazyenvoy;

import me.badbones69.crazyenvoy.api.events.UseFlareEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class CrazyEnvoy_UseFlareMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onUseFlare(UseFlareEvent event) {
        final Player player = event.getPlayer();
        if (player == null) {
            return;
        }
        // No detail of the flare is passed: PKeys.ignore and PValues.ignore stand in for a named
        // key and value.
        execute(player, "none", (byte) 0x0, 1, PKeys.ignore(), PValues.ignore());
    }

}
