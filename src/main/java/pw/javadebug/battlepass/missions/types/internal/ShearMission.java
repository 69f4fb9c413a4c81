/*
 * Reports each sheep shorn by a player as one unit. Other sheared entities are ignored, and no
 * placeholders are passed, only the fixed key "none".
 */
package pw.javadebug.battlepass.missions.types.internal;

import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerShearEntityEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class ShearMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onShear(PlayerShearEntityEvent event) {
        Player player = event.getPlayer();
        if (!(event.getEntity() instanceof Sheep)) {
            return;
        }
        execute(player, "none", (byte) 0, 1, PKeys.ignore(), PValues.ignore());
    }

}
