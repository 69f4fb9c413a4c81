/*
 * Reports every command a player sends, before it runs, as one unit. The raw message is the
 * mission key, and its lower-cased form fills the "command" placeholder.
 */
package pw.javadebug.battlepass.missions.types.internal;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class PlayerCommandMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        execute(
                event.getPlayer(),
                event.getMessage(),
                (byte) 0,
                1,
                PKeys.set("command"),
                PValues.set(event.getMessage().toLowerCase())
        );
    }

}
