/*
 * Turns game events into mission progress: a subclass handles an event and calls execute with the
 * player, the value to match on and an amount. execute looks the player's user up in the user
 * cache and advances matching weekly missions. When daily missions are enabled in config, it first
 * drops daily progress older than the last reset and then advances matching daily missions.
 * Progress is written into the user's own maps, keyed by the mission objects from the mission
 * cache.
 */
package pw.javadebug.battlepass.missions;

import java.util.Collection;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import pw.javadebug.battlepass.BattlePlugin;
import pw.javadebug.battlepass.missions.objects.Mission;
import pw.javadebug.battlepass.objects.DailyMissionsHolder;
import pw.javadebug.battlepass.objects.User;
import pw.javadebug.battlepass.service.file.Cabinet;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.text.Text;

/**
 * Base of the listeners that advance missions; the mission type is the class name less "Mission",
 * e.g. BreakMission advances missions of type "break".
 */
public abstract class MissionExecutor implements Listener {
    protected final BattlePlugin plugin = JavaPlugin.getPlugin(BattlePlugin.class);
    /**
     * The suffix is removed only at the end, and the rest is compared ignoring case, e.g.
     * ASkyBlock_CreateIslandMission advances type "ASkyBlock_CreateIsland".
     */
    private final String type = this.getClass().getSimpleName().replaceFirst("Mission$", "");

    /**
     * Adds amount to every mission of this type whose variable matches the value and data; keys and
     * values fill the mission's name in the completion message.
     */
    protected void execute(final Player player, final Object value, final byte data, final int amount,
                           final PKeys keys, final PValues values) {
        // With no cached user there is nothing to advance, so the event counts for nothing.
        final User user = player == null ? null : this.plugin.getUserCache().getUser(player.getUniqueId());
        if (user == null) {
            return;
        }
        this.advance(player, user, this.plugin.getMissionCache().getWeeklyMissions(), user.getWeeklyMissions(),
                value, data, amount, keys, values);
        if (!Cabinet.get("config").asBool("missionSettings.dailyMissions.enabled")) {
            return;
        }
        // Progress started before the last reset is dropped.
        if (user.getDailyMissionsHolder().getDateTime().isBefore(this.plugin.getDailyTimer().getResetTime().minusDays(1))) {
            // The reset time is next midnight, so one day earlier is the latest midnight: at
            // 15:00, a holder stamped yesterday at 23:00 is replaced and one stamped today at
            // 00:30 is kept.
            user.setDailyMissionsHolder(new DailyMissionsHolder());
        }
        this.advance(player, user, this.plugin.getMissionCache().getDailyMissions(),
                user.getDailyMissionsHolder().getDailyMissions(), value, data, amount, keys, values);
    }

    private <M extends Mission> void advance(final Player player, final User user, final Collection<M> missions,
                                             final Map<M, Integer> progress, final Object value, final byte data,
                                             final int amount, final PKeys keys, final PValues values) {
        for (final M mission : missions) {
            final int current = progress.getOrDefault(mission, 0);
            // Finished missions are skipped, so the exp and the message come once per mission.
            if (!mission.getType().equalsIgnoreCase(this.type) || current >= mission.getRequiredProgress()
                    || !this.matches(mission.getVariable(), value, data)) {
                continue;
            }
            // Clamped to the goal: 60 of 64 plus 10 stores 64, and only then is the completion
            // check below met.
            final int updated = Math.min(current + amount, mission.getRequiredProgress());
            progress.put(mission, updated);
            if (updated == mission.getRequiredProgress()) {
                user.addExp(mission.getPoints());
                Text.fileToPlayer(player, "missions.completed", Cabinet.get("lang"), PKeys.set("mission", "points"),
                        PValues.set(Text.format(mission.getName(), keys, values), mission.getPoints()));
            }
        }
    }

    /**
     * "none" matches anything; otherwise NAME or NAME:DATA, the name compared ignoring case.
     */
    private boolean matches(final String variable, final Object value, final byte data) {
        if (variable.equalsIgnoreCase("none")) {
            return true;
        }
        final String[] split = variable.split(":");
        final String name = value instanceof ItemStack ? ((ItemStack) value).getType().name()
                : value instanceof OfflinePlayer ? ((OfflinePlayer) value).getName() : String.valueOf(value);
        // Example: variable "WOOL:14" needs the name WOOL and data 14, while "STONE" matches stone
        // with any data; an ItemStack is named by its material, an OfflinePlayer by its name,
        // anything else by String.valueOf.
        return split[0].equalsIgnoreCase(name) && (split.length < 2 || split[1].equals(String.valueOf(data)));
    }
}
