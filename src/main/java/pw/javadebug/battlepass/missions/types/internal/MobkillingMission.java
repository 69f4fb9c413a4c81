/*
 * Reports mob kills by players to missions, keyed by entity type name rather than by material.
 * Deaths with no player killer, and deaths of players, are skipped. With WildStacker enabled the
 * count is the entity's stack amount; otherwise it is one.
 */
package pw.javadebug.battlepass.missions.types.internal;

import com.bgsoftware.wildstacker.api.WildStackerAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDeathEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class MobkillingMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onKill(EntityDeathEvent event) {
        if (event.getEntity().getKiller() == null) {
            return;
        }
        Player player = event.getEntity().getKiller();
        Entity entity = event.getEntity();
        // The type name, with any "Craft" text removed, is both the mission key and the "entity"
        // placeholder, and the data byte is always 0.
        String entityName = entity.getType().toString().replace("Craft", "");

        // players are not counted as mobs
        if (entity instanceof Player)
            return;

        if (Bukkit.getPluginManager().isPluginEnabled("WildStacker")) {
            int amount = WildStackerAPI.getEntityAmount(event.getEntity());
            execute(player, entityName, (byte) 0, amount, PKeys.set("entity"), PValues.set(entityName));
            return;
        }

        execute(player, entityName, (byte) 0, 1, PKeys.set("entity"), PValues.set(entityName));
    }

}
