/*
 * Responds to ASkyBlock's new-island event by passing its player to the inherited execute, with
 * the fixed value "none", the byte 0x0, 1, and ignored keys and values.
 */
package pw.javadebug.battlepass.missions.types.external.askyblock;

import com.wasteofplastic.askyblock.events.IslandNewEvent;

import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class ASkyBlock_CreateIslandMission extends MissionExecutor {

    @EventHandler
    public void onNewIsland(IslandNewEvent event) {
        execute(event.getPlayer(), "none", (byte) 0x0, 1, PKeys.ignore(), PValues.ignore());
    }

}
