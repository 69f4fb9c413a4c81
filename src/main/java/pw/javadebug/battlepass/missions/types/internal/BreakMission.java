/*
 * Counts broken blocks toward missions. A monitor-priority listener skips air, then passes the
 * block's type, its data value and a count to the inherited execute, with a "block" placeholder.
 * When the WildStacker plugin is enabled, the count is its barrel amount for the block; otherwise
 * each break counts once.
 */
package pw.javadebug.battlepass.missions.types.internal;

import com.bgsoftware.wildstacker.api.WildStackerAPI;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.versions.XMaterial;

public class BreakMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();

        if (block.getType().equals(XMaterial.AIR.getMaterial())) {
            return;
        }

        // The plugin is checked first so that the WildStacker API is only called while that plugin
        // is enabled.
        if (Bukkit.getPluginManager().isPluginEnabled("WildStacker")) {
            int amount = WildStackerAPI.getBarrelAmount(block);
            execute(player, block.getType(), block.getData(), amount, PKeys.set("block"), PValues.set(block.getType()));
            return;
        }

        execute(player, block.getType(), block.getData(), 1, PKeys.set("block"), PValues.set(block.getType()));
    }

}
