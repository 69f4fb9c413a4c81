/*
 * Responds to a CrazyEnvoy drop being opened by passing the player and the drop's tier name to the
 * inherited execute, with the name also set under "tier".
 */
package pw.javadebug.battlepass.missions.types.external.crazyenvoy;

import me.badbones69.crazyenvoy.api.events.OpenEnvoyEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class CrazyEnvoy_ClaimMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onOpenEnvoy(OpenEnvoyEvent event) {
        final Player player = event.getPlayer();
        final String name = event.getTier().getName();
        // A tier without a name or a missing player ends the handler before execute is reached.
        if (name == null || player == null) {
            return;
        }
        execute(player, name, (byte) 0x0, 1, PKeys.set("tier"), PValues.set(name));
    }

}
