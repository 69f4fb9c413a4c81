/*
 * Responds to a BedWars1058 team upgrade purchase by passing the buyer and the upgrade's text to
 * the inherited execute, with that text also set under "upgrade".
 */
package pw.javadebug.battlepass.missions.types.external.bedwars1058;

import com.andrei1058.bedwars.api.events.shop.UpgradeBuyEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class BedWars1058_UpgradeBuyMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onUpgradeBuy(UpgradeBuyEvent event) {
        final Player player = event.getPlayer();
        // The upgrade is turned into text with toString, so whatever that returns is both the
        // matched value and the "upgrade" value.
        final String value = event.getTeamUpgrade().toString();
        if (player == null || value == null) {
            return;
        }
        execute(player, value, (byte) 0x0, 1, PKeys.set("upgrade"), PValues.set(value));
    }

}
