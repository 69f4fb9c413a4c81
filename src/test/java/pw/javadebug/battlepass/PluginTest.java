package pw.javadebug.battlepass;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import pw.javadebug.battlepass.missions.MissionType;
import pw.javadebug.battlepass.objects.User;

/**
 * Starts the stand-in server and enables the plug-in from its plugin.yml, as a host does; files
 * written to its data folder before that stand in for a server owner's edits.
 */
public abstract class PluginTest {
    /**
     * A fresh folder for each test, so no player file or edit carries over.
     */
    @TempDir
    protected Path directory;
    protected Server server;
    protected BattlePlugin plugin;

    protected Path dataFolder() {
        return directory.resolve("plugins/BattlePass");
    }

    /**
     * Creates parent folders, so nested paths such as "players/x.yml" can be written.
     */
    protected void write(String file, String text) throws IOException {
        Files.createDirectories(dataFolder().resolve(file).getParent());
        Files.writeString(dataFolder().resolve(file), text);
    }

    /** config and missions may be null (the shipped files); outside plug-ins are marked enabled first. */
    protected BattlePlugin start(String config, String missions, String... outsidePlugins) throws IOException {
        // Written before the server exists, so the enable reads these edits; null keeps the
        // shipped file.
        if (config != null) write("config.yml", config);
        if (missions != null) write("missions.yml", missions);
        server = new Server(directory.toFile());
        // Marked enabled before loading, so BattlePlugin's isPluginEnabled checks register those
        // executors.
        for (String name : outsidePlugins) server.getPluginManager().enablePlugin(name);
        // Loads from the test class loader, so the classes on the test classpath are used rather
        // than a built jar.
        return plugin = (BattlePlugin) server.loadPlugin(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        // Server is null when a test never called start.
        if (server != null) server.shutdown();
    }

    /**
     * Two spaces of indent put the entry under "weekly:" or "daily:". The name equals the id and
     * points are always 10. For example, mission("a", "break", "STONE", 3) gives "  a: {name: 'a',
     * type: break, variable: 'STONE', required-progress: 3, points: 10}" plus a line separator.
     */
    protected static String mission(String id, String type, String variable, int requiredProgress) {
        return String.format("  %s: {name: '%s', type: %s, variable: '%s', required-progress: %d, points: 10}%n",
                id, id, type, variable, requiredProgress);
    }

    /**
     * Both section keys are written even when empty; pass "" for no missions.
     */
    protected static String missions(String weekly, String daily) {
        return "weekly:\n" + weekly + "daily:\n" + daily;
    }

    protected static String weekly(String... missions) {
        return missions(String.join("", missions), "");
    }

    /** Lets the server tick until the condition holds, for five seconds at most. */
    protected void awaitTicksUntil(BooleanSupplier condition) {
        // 100 ticks at 20 per second make five seconds. It returns quietly when the condition
        // never holds, so callers must assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) server.awaitTicks(1);
    }

    protected void call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    /**
     * Null for a player who has not joined.
     */
    protected User user(Player player) {
        return plugin.getUserCache().getUser(player.getUniqueId());
    }

    /**
     * An untouched mission reads 0, and so does an unknown id, since getMission returns null and
     * the map has no such key.
     */
    protected int progress(Player player, String weeklyId) {
        return user(player).getWeeklyMissions().getOrDefault(plugin.getMissionCache().getMission(MissionType.WEEKLY, weeklyId), 0);
    }

    protected int dailyProgress(Player player, String dailyId) {
        return user(player).getDailyMissionsHolder().getDailyMissions()
                .getOrDefault(plugin.getMissionCache().getMission(MissionType.DAILY, dailyId), 0);
    }
}
