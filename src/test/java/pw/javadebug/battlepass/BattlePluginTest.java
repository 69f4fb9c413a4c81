/*
 * Runs the plug-in end to end with its shipped files. One test breaks stone until the weekly
 * stone-breaker mission completes, then checks the message, and after quit the saved exp and
 * progress. The other test checks that disabling the plug-in saves a player who never quit.
 */
package pw.javadebug.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class BattlePluginTest extends PluginTest {

    @Test
    void enabledFromPluginYmlAPlayerCompletesAShippedMissionAndIsSavedOnQuit() throws Exception {
        start(null, null);
        for (String file : new String[]{"config.yml", "lang.yml", "missions.yml", "players"}) {
            assertTrue(Files.exists(dataFolder().resolve(file)), file);
        }
        Player steve = server.join("Steve");
        // 64 breaks reach the mission's goal of 64, which appears in its name and in the saved
        // progress.
        for (int i = 0; i < 64; i++) call(new BlockBreakEvent(new Block(Material.STONE), steve));
        assertEquals("§aMission complete: §f§7Break 64 STONE §a(+100 exp)", steve.getMessages().get(0));

        server.quit(steve);
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(
                dataFolder().resolve("players/" + steve.getUniqueId() + ".yml").toFile());
        assertEquals(100, saved.getInt("exp"));
        // Only the leading id and progress are checked.
        assertTrue(saved.getString("missions").startsWith("stone-breaker:64;!("), saved.getString("missions"));
    }

    @Test
    void disablingSavesTheUsersStillOnline() throws Exception {
        start(null, null);
        Player steve = server.join("Steve");
        call(new BlockBreakEvent(new Block(Material.STONE), steve));
        // No quit happens, so the file can only come from the save in onDisable.
        server.disablePlugin(plugin);
        Path saved = dataFolder().resolve("players/" + steve.getUniqueId() + ".yml");
        assertTrue(Files.readString(saved).contains("stone-breaker:1;"));
    }
}
