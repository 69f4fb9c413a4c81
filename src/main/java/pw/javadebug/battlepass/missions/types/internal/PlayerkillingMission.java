/*
 * Reports player kills to the killer's missions under the victim's name. Kills with no player
 * killer are skipped, as are kills where Citizens marks either player as an NPC. When the config
 * flag missionSettings.playerKillMissionIpCheck is on and both players share an IP address, the
 * kill is not counted. Instead the victim keeps inventory and level, drops and the death message
 * are removed, and the killer receives the missions.sameIpKill message.
 */
package pw.javadebug.battlepass.missions.types.internal;

import java.util.Objects;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.file.Cabinet;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.text.Text;

public class PlayerkillingMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onDeath(PlayerDeathEvent event) {
        Player killer = event.getEntity().getKiller();
        Player player = event.getEntity();

        if (killer == null) {
            return;
        }

        // The Citizens API is only called while that plugin is enabled.
        if (Bukkit.getPluginManager().isPluginEnabled("Citizens")) {
            if (CitizensAPI.getNPCRegistry().isNPC(killer) || CitizensAPI.getNPCRegistry().isNPC(player))
                return;
        }

        // With the IP check off, every remaining kill counts once.
        if (!Cabinet.get("config").asBool("missionSettings.playerKillMissionIpCheck")) {
            execute(killer, player.getName(), (byte) 0, 1, PKeys.set("player_name"), PValues.set(player.getName()));
            return;
        }

        // Addresses are compared without a host-name lookup, so the event is changed while it runs.
        if (Objects.requireNonNull(killer.getAddress()).getAddress().equals(Objects.requireNonNull(player.getAddress()).getAddress())) {
            // These changes only take effect because they are made on the event before the death
            // is processed.
            event.setKeepInventory(true);
            event.setKeepLevel(true);
            event.getDrops().clear();
            event.setDeathMessage(null);
            Text.fileToPlayer(killer, "missions.sameIpKill", Cabinet.get("lang"));
            // The player respawns once dead, on the next tick; the death spot is saved before
            // respawning so the player can be sent back there.
            Bukkit.getScheduler().runTask(plugin, () -> {
                Location location = player.getLocation();
                player.spigot().respawn();
                if (!player.isOnline()) return;
                player.teleport(location);
            });
        } else {
            execute(
                    killer,
                    player.getName(),
                    (byte) 0,
                    1,
                    PKeys.set("player_name"),
                    PValues.set(player.getName())
            );
        }
    }
}
