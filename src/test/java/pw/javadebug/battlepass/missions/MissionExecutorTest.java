/*
 * Checks the rules every mission executor shares, using Break missions as the vehicle: case-blind
 * matching of type and variable, an optional data value after a colon, capping at the required
 * progress, a single completion reward, daily progress that is reset after the last reset time or
 * halted when dailies are disabled, and events that are skipped when cancelled or when the player
 * has no user. begin starts the plug-in with a config and a complete missions YAML, then joins
 * Steve; breakBlock then posts a break by Steve.
 */
package pw.javadebug.battlepass.missions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

import pw.javadebug.battlepass.PluginTest;
import pw.javadebug.battlepass.missions.objects.DailyMission;
import pw.javadebug.battlepass.objects.DailyMissionsHolder;

/** The rules of MissionExecutor.execute, through BreakMission. */
class MissionExecutorTest extends PluginTest {
    /**
     * A daily Break mission for any block, needing 10.
     */
    private static final String DAILY = mission("d", "Break", "none", 10);

    private Player steve;

    private void begin(String config, String missions) throws Exception {
        start(config, missions);
        steve = server.join("Steve");
    }

    /**
     * The data value is cast to a byte before it reaches the block.
     */
    private void breakBlock(Material material, int data) {
        call(new BlockBreakEvent(new Block(material, (byte) data), steve));
    }

    @Test
    void variableMatchesNameIgnoringCaseAndDataWhenGiven() throws Exception {
        // Types "break" and "BREAK" and the variable "stone" all match despite case; "STONE:1"
        // also needs data 1.
        begin(null, weekly(mission("any", "break", "none", 100), mission("stone", "BREAK", "stone", 100),
                mission("granite", "Break", "STONE:1", 100), mission("place", "Place", "none", 100)));
        // Tracing the three breaks: "any" takes all 3, "stone" takes the two stone blocks,
        // "granite" only stone with data 1, and the Place mission none.
        breakBlock(Material.STONE, 0);
        breakBlock(Material.STONE, 1);
        breakBlock(Material.DIRT, 1);
        assertEquals(3, progress(steve, "any"));
        assertEquals(2, progress(steve, "stone"));
        assertEquals(1, progress(steve, "granite"));
        assertEquals(0, progress(steve, "place"));
    }

    @Test
    void progressStopsAtTheRequiredAndCompletesOnceWithPointsAndMessage() throws Exception {
        // The completion message takes the mission's name and its points.
        write("lang.yml", "missions:\n  completed: '%mission% +%points%'\n");
        // A raw weekly entry whose name holds %block%; the empty second string means no daily
        // missions.
        begin(null, missions("  b: {name: 'Break %block%', type: Break, variable: none, required-progress: 3, points: 7}\n", ""));
        // Five breaks against a required 3: progress stops at 3 and the reward is given once.
        for (int i = 0; i < 5; i++) breakBlock(Material.STONE, 0);
        assertEquals(3, progress(steve, "b"));
        assertEquals(7, user(steve).getExp());
        // %block% in the name was filled with the material name, STONE.
        assertEquals(java.util.List.of("Break STONE +7"), steve.getMessages());
    }

    @Test
    void aDailyHolderFromBeforeTheLastResetStartsOver() throws Exception {
        begin(null, missions("", DAILY));
        DailyMission daily = (DailyMission) plugin.getMissionCache().getMission(MissionType.DAILY, "d");
        Map<DailyMission, Integer> old = Maps.newHashMap();
        old.put(daily, 5);
        // A holder dated a day and an hour before the timer's reset time is stale, so its 5 is
        // dropped and the break starts it at 1.
        user(steve).setDailyMissionsHolder(new DailyMissionsHolder(plugin.getDailyTimer().getResetTime().minusDays(1).minusHours(1), old));
        breakBlock(Material.STONE, 0);
        assertEquals(1, dailyProgress(steve, "d"));
        Map<DailyMission, Integer> today = Maps.newHashMap();
        today.put(daily, 5);
        // A holder dated exactly one day before the reset time counts as current, so 5 + 1 = 6.
        user(steve).setDailyMissionsHolder(new DailyMissionsHolder(plugin.getDailyTimer().getResetTime().minusDays(1), today));
        breakBlock(Material.STONE, 0);
        assertEquals(6, dailyProgress(steve, "d"));
    }

    @Test
    void dailyMissionsDoNotAdvanceWhileDisabled() throws Exception {
        // The weekly mission still counts while the daily one stays at 0.
        begin("missionSettings:\n  dailyMissions:\n    enabled: false\n", missions(mission("w", "Break", "none", 10), DAILY));
        breakBlock(Material.STONE, 0);
        assertEquals(1, progress(steve, "w"));
        assertEquals(0, dailyProgress(steve, "d"));
    }

    @Test
    void anEventCancelledByAnEarlierListenerDoesNotCount() throws Exception {
        begin(null, weekly(mission("b", "Break", "none", 10)));
        // Canceller listens at LOWEST priority, so it cancels the break before handlers at any
        // higher priority see it.
        Bukkit.getPluginManager().registerEvents(new Canceller(), plugin);
        breakBlock(Material.STONE, 0);
        assertEquals(0, progress(steve, "b"));
    }

    /**
     * Cancels every block break it receives.
     */
    public static class Canceller implements Listener {
        @EventHandler(priority = EventPriority.LOWEST)
        public void onBreak(BlockBreakEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void aPlayerWithoutAUserGetsNothing() throws Exception {
        begin(null, weekly(mission("b", "Break", "none", 10)));
        // Ghost is built directly instead of joining through the server, so the plug-in holds no
        // user for it.
        Player ghost = new Player("Ghost", java.util.UUID.randomUUID(), null);
        call(new BlockBreakEvent(new Block(Material.STONE), ghost));
        // Steve's progress confirms that the break was not credited to anyone else.
        assertEquals(0, progress(steve, "b"));
    }
}
