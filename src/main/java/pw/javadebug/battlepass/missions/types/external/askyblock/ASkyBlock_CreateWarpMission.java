/*
 * Responds to an ASkyBlock warp being created by passing the creator to the inherited execute with
 * the fixed value "none" and ignored keys and values.
 */
package pw.javadebug.battlepass.missions.types.external.askyblock;

import com.wasteofplastic.askyblock.events.WarpCreateEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class ASkyBlock_CreateWarpMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onWarpCreate(WarpCreateEvent event) {
        // The event names the creator by id, not as a Player; Bukkit returns null when that player
        // is offline, and such warps credit nothing.
        final Player player = Bukkit.getPlayer(event.getCreator());
        if (player == null) {
            return;
        }
        execute(player, "none", (byte) 0x0, 1, PKeys.ignore(), PValues.ignore());
    }

}
