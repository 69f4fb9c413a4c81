/*
 * Reports placed blocks to missions at monitor priority. It passes the block's type, its data
 * value and an amount, with a "block" placeholder, to the inherited execute. With WildStacker
 * enabled the amount comes from that plugin's stack counts; otherwise each placement counts once.
 */
package pw.javadebug.battlepass.missions.types.internal;

import com.bgsoftware.wildstacker.api.WildStackerAPI;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockPlaceEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.versions.XMaterial;

public class PlaceMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        int amount;

        if (Bukkit.getPluginManager().isPluginEnabled("WildStacker")) {
            // Spawners are counted by the stack amount of their spawner state, and every other
            // block by its barrel amount.
            if (block.getType().equals(XMaterial.SPAWNER.getMaterial()))
                amount = WildStackerAPI.getSpawnersAmount((CreatureSpawner) block.getState());
            else
                amount = WildStackerAPI.getBarrelAmount(block);
        } else {
            amount = 1;
        }

        execute(player, block.getType(), block.getData(), amount, PKeys.set("block"), PValues.set(block.getType()));
    }

}
