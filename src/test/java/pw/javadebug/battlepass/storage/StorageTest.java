/*
 * Tests the plugin's user storage from end to end. A user's premium flag, tier, exp, weekly and
 * daily mission progress and queued rewards are written through the YAML or MySQL backend, then
 * read back after the player quits and rejoins. Block break and place events advance missions "b"
 * and "p", and assertKept holds the expected values once stored state has moved on by one break
 * and one place. Further tests cover splitting one old data file into per-player files, the
 * autosave timer and its clearing, and the text encodings of missions and queued rewards.
 */
package pw.javadebug.battlepass.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;

import pw.javadebug.battlepass.PluginTest;
import pw.javadebug.battlepass.objects.User;
import pw.javadebug.battlepass.storage.yaml.YamlStorage;

class StorageTest extends PluginTest {
    /**
     * Two missions, b for breaking and p for placing, which the block events in breakAndPlace
     * advance.
     */
    private static final String MISSIONS = missions(mission("b", "Break", "none", 10), mission("p", "Place", "none", 10));

    /**
     * Year, month, day and hour, unpadded, in parentheses. An encoded daily block starts with !
     * followed by this header, and the last test shows that a header from two days back drops the
     * block.
     */
    private static String today() {
        ZonedDateTime now = ZonedDateTime.now();
        return "(" + now.getYear() + ":" + now.getMonthValue() + ":" + now.getDayOfMonth() + ":" + now.getHour() + ")";
    }

    private void breakAndPlace(Player player) {
        call(new BlockBreakEvent(new Block(Material.STONE), player));
        call(new BlockPlaceEvent(new Block(Material.STONE), player));
    }

    /**
     * After one break and one place on top of b:2 and daily p:1, weekly b is 3 and daily p is 2.
     * The premium flag, tier 3, exp 50 and rewards {1, 2} under key 0 must be unchanged.
     */
    private void assertKept(Player player) {
        User user = user(player);
        assertTrue(user.isPremium());
        assertEquals(3, user.getTier());
        assertEquals(50, user.getExp());
        assertEquals(3, progress(player, "b"));
        assertEquals(2, dailyProgress(player, "p"));
        assertEquals(new TreeSet<>(List.of(1, 2)), user.getQueuedRewards().get(0));
    }

    @Test
    void yamlKeepsAUserAcrossQuitAndJoin() throws Exception {
        // The same name-based UUID that Bukkit.offlineUuid builds for Steve, so the file written
        // before start belongs to the joining player.
        UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes());
        // Weekly b:2, then a daily block dated today with p:1. Rewards 1 and 2 are queued under
        // key 0, and none under key 1.
        write("players/" + id + ".yml", "isPremium: true\ntier: 3\nexp: 50\nmissions: 'b:2;!" + today()
                + "p:1;'\nqueuedRewards: '0:1,2;1:;'\n");
        start(null, MISSIONS);
        Player steve = server.join("Steve");
        breakAndPlace(steve);
        // The values must survive a quit and a fresh join, not only live in the in-memory user.
        server.quit(steve);
        steve = server.join("Steve");
        assertKept(steve);
    }

    @Test
    void mySqlKeepsAUserAcrossQuitAndJoin() throws Exception {
        // A fresh table prefix per run keeps rows from earlier runs out of this test. The test
        // needs a MySQL server on localhost with the battlepass database and account.
        String prefix = "test" + System.nanoTime() + "_";
        start("database:\n  type: mysql\n  mysql:\n    prefix: " + prefix + "\n", MISSIONS);
        Player steve = server.join("Steve");
        // Two rounds leave b at 2, which the saved row must show ahead of its daily block.
        breakAndPlace(steve);
        breakAndPlace(steve);
        server.quit(steve);
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/battlepass?useSSL=false", "battlepass", "battlepass");
             ResultSet row = connection.createStatement().executeQuery("SELECT exp, missions FROM " + prefix + "players")) {
            assertTrue(row.next());
            assertTrue(row.getString("missions").startsWith("b:2;!("), row.getString("missions"));
            // Writes the assertKept state straight into the row, so the next join has to load it
            // from MySQL.
            connection.createStatement().execute("UPDATE " + prefix + "players SET isPremium = TRUE, tier = 3, exp = 50, "
                    + "missions = 'b:3;!" + today() + "p:2;', queuedRewards = '0:1,2;'");
            steve = server.join("Steve");
            assertKept(steve);
            // A load that fails leaves the player without a user, so nothing overwrites the row.
            server.quit(steve);
            connection.createStatement().execute("DROP TABLE " + prefix + "players");
            steve = server.join("Steve");
            assertNull(user(steve));
        }
    }

    @Test
    void anOldDataFileIsSplitIntoPlayerFiles() throws Exception {
        UUID id = UUID.randomUUID();
        // old-data.yml already exists, and after conversion it must still name the moved player.
        write("old-data.yml", "players: {}\n");
        // The old layout keeps every player under players in one data.yml.
        write("data.yml", "players:\n  " + id + ":\n    isPremium: true\n    tier: 2\n    exp: 40\n    missions: 'b:4;'\n"
                + "    queuedRewards: '0:5;'\n");
        start(null, MISSIONS);
        YamlConfiguration converted = YamlConfiguration.loadConfiguration(dataFolder().resolve("players/" + id + ".yml").toFile());
        assertTrue(converted.getBoolean("isPremium"));
        assertEquals(2, converted.getInt("tier"));
        assertEquals(40, converted.getInt("exp"));
        assertEquals("b:4;", converted.getString("missions"));
        // Only key 0 was stored, yet the converted file also carries an empty entry for key 1.
        assertEquals("0:5;1:;", converted.getString("queuedRewards"));
        assertFalse(Files.exists(dataFolder().resolve("data.yml")));
        assertTrue(Files.readString(dataFolder().resolve("old-data.yml")).contains(id.toString()));
    }

    @Test
    void autosaveWritesTheOnlineUsersOnItsTimer() throws Exception {
        // Sets an autosave period of 2 in the config. The test then waits for the save's log lines
        // rather than counting ticks.
        start("database:\n  autoSave:\n    period: 2\n", MISSIONS);
        // A concurrent list, so polling it while the logger appends cannot fail.
        List<String> log = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        plugin.getLogger().addHandler(handler);
        Player steve = server.join("Steve");
        breakAndPlace(steve);
        Path saved = dataFolder().resolve("players/" + steve.getUniqueId() + ".yml");
        awaitTicksUntil(() -> log.contains("Finished saving all user data."));
        plugin.getLogger().removeHandler(handler);
        // b:1 shows that the autosave wrote the single break, since the player never quit.
        assertTrue(Files.readString(saved).contains("b:1;"));
        assertTrue(log.containsAll(List.of("Saving all user data...", "Finished saving all user data.")), log.toString());
    }

    @Test
    void clearingAutosaveStopsItsTimer() throws Exception {
        start(null, MISSIONS);
        AtomicInteger saves = new AtomicInteger();
        AutoSave autoSave = new AutoSave(plugin);
        // Registers a counter as the save action and waits until it has run at least once.
        autoSave.addAutosaveable(saves::incrementAndGet, 1, "test", false);
        awaitTicksUntil(() -> saves.get() > 0);
        autoSave.clearAutosaveables();
        // One tick lets a run that is already due finish. After that, the count must stay the same
        // for three more ticks.
        server.awaitTicks(1);
        int saved = saves.get();
        server.awaitTicks(3);
        assertEquals(saved, saves.get());
    }

    @Test
    void encodingsReadBackDroppingUnknownIdsAndStaleDays() throws Exception {
        start(null, MISSIONS);
        YamlStorage storage = new YamlStorage(plugin);
        // gone and old are not known missions. The daily block dated today holds p:2 and old:9.
        String missions = "b:3;gone:1;!" + today() + "p:2;old:9;";
        User user = new User(UUID.randomUUID(), null, false, 0, 0, storage.decodeWeeklyMissionsArray(missions),
                storage.decodeQueuedRewardsArray("0:4,2;1:;7:1;"), storage.decodeDailyMissionsArray(missions));
        // Unknown ids are dropped on load: gone:1 and old:9 vanish, while b:3 and today's p:2
        // stay.
        assertEquals("b:3;!" + today() + "p:2;", storage.encodeDailyAndWeeklyMissions(user));
        Map<Integer, TreeSet<Integer>> rewards = user.getQueuedRewards();
        // Reward ids come back sorted, and key 1, whose list was empty, is left out of the map.
        // Encoding still writes 1:; between keys 0 and 7.
        assertEquals(Map.of(0, new TreeSet<>(List.of(2, 4)), 7, new TreeSet<>(List.of(1))), rewards);
        assertEquals("0:2,4;1:;7:1;", storage.encodeQueuedRewards(user));

        ZonedDateTime stale = ZonedDateTime.now().minusDays(2);
        // A daily block two days old is dropped whole. Text with no ! block has no daily missions
        // at all.
        String old = "b:1;!(" + stale.getYear() + ":" + stale.getMonthValue() + ":" + stale.getDayOfMonth() + ":0)p:2;";
        assertTrue(storage.decodeDailyMissionsArray(old).getDailyMissions().isEmpty());
        assertTrue(storage.decodeDailyMissionsArray("b:1;").getDailyMissions().isEmpty());
    }
}
