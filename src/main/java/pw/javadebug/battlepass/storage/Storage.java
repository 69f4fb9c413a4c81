/*
 * Base class for user storage back ends. Subclasses load, save and close, and use the protected
 * helpers here to turn a user's weekly missions, daily missions and queued rewards into strings
 * and back. Weekly and daily progress share one string split by "!", and the daily part carries
 * the hour it was recorded, so decoding can drop stale daily progress. Decoding looks missions up
 * by id in the mission cache taken from the plugin at construction.
 */
package pw.javadebug.battlepass.storage;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import org.bukkit.plugin.Plugin;

import pw.javadebug.battlepass.BattlePlugin;
import pw.javadebug.battlepass.cache.MissionCache;
import pw.javadebug.battlepass.missions.DailyTimer;
import pw.javadebug.battlepass.missions.MissionType;
import pw.javadebug.battlepass.missions.objects.DailyMission;
import pw.javadebug.battlepass.missions.objects.WeeklyMission;
import pw.javadebug.battlepass.objects.DailyMissionsHolder;
import pw.javadebug.battlepass.objects.User;
import pw.javadebug.battlepass.service.file.Cabinet;

public abstract class Storage {
    protected final Plugin plugin;
    protected final DailyTimer dailyTimer;
    private final MissionCache missionCache;

    public Storage(final BattlePlugin plugin) {
        this.plugin = plugin;
        this.dailyTimer = plugin.getDailyTimer();
        this.missionCache = plugin.getMissionCache();
    }

    public abstract User loadUser(final UUID uniqueId);

    public abstract void saveUser(final User user);

    public abstract void close();

    // Format: weeklyId:progress;...!(year:month:day:hour)dailyId:progress;...
    protected String encodeDailyAndWeeklyMissions(final User user) {
        // Entries with a null mission are skipped, and when the user has no daily holder the whole
        // "!" section is left out, which decodeDailyMissionsArray later reads as an empty holder.
        // Example: weekly a at 3 and b at 0 with no holder gives "a:3;b:0;".
        StringBuilder stringBuilder = new StringBuilder();
        for (final Map.Entry<WeeklyMission, Integer> weeklyMissionEntry : user.getWeeklyMissions().entrySet()) {
            if (weeklyMissionEntry.getKey() == null) {
                continue;
            }
            stringBuilder.append(weeklyMissionEntry.getKey().getId()).append(":").append(weeklyMissionEntry.getValue()).append(";");
        }
        final DailyMissionsHolder dailyMissionsHolder = user.getDailyMissionsHolder();
        if (dailyMissionsHolder != null) {
            final int year = dailyMissionsHolder.getYear();
            final int month = dailyMissionsHolder.getMonth();
            final int dayOfMonth = dailyMissionsHolder.getDayOfMonth();
            final int hour = dailyMissionsHolder.getHour();
            stringBuilder.append("!").append("(").append(year).append(":").append(month).append(":").append(dayOfMonth).append(":").append(hour).append(")");
            for (final Map.Entry<DailyMission, Integer> dailyMissionEntry : dailyMissionsHolder.getDailyMissions().entrySet()) {
                if (dailyMissionEntry.getKey() == null) {
                    continue;
                }
                stringBuilder.append(dailyMissionEntry.getKey().getId()).append(":").append(dailyMissionEntry.getValue()).append(";");
            }
        }
        return stringBuilder.toString();
    }

    protected String encodeQueuedRewards(final User user) {
        // Makes sure keys 0 and 1 exist on the user's own map, which changes the user, so both
        // keys appear even when empty. Example: an empty set and {4, 7} print as "[]" and "[4,
        // 7]", which become "0:;1:4,7;".
        user.getQueuedRewards().putIfAbsent(0, Sets.newTreeSet());
        user.getQueuedRewards().putIfAbsent(1, Sets.newTreeSet());
        return user.getQueuedRewards()
                .entrySet()
                .stream()
                .collect(Collector
                        .of(StringBuilder::new,
                                (builder, entry) -> builder.append(entry.getKey())
                                        .append(":")
                                        .append(entry.getValue().toString().replace("[", "").replace("]", "").replace(" ", ""))
                                        .append(";"), StringBuilder::append, StringBuilder::toString));
    }

    protected Map<WeeklyMission, Integer> decodeWeeklyMissionsArray(final String encoded) {
        if (encoded == null) {
            return Maps.newHashMap();
        }
        // Only the part before "!" holds weekly entries; fragments of one character or less are
        // skipped, and progress that is not a number makes Integer.valueOf throw
        // NumberFormatException.
        final String[] data = encoded.split("!")[0].split(";");
        final Map<WeeklyMission, Integer> weeklyMissions = Maps.newHashMap();
        for (final String entry : data) {
            if (entry.length() > 1) {
                final String[] parts = entry.split(":");
                if (parts.length == 2) {
                    weeklyMissions.put((WeeklyMission) this.missionCache.getMission(MissionType.WEEKLY, parts[0]), Integer.valueOf(parts[1]));
                }
            }
        }
        return weeklyMissions;
    }

    protected DailyMissionsHolder decodeDailyMissionsArray(final String encoded) {
        // With daily missions disabled in the config, any stored daily progress is ignored and an
        // empty holder is returned.
        if (encoded == null || !Cabinet.get("config").asBool("missionSettings.dailyMissions.enabled")) {
            return new DailyMissionsHolder();
        }
        final String[] dataArray = encoded.split("!");
        if (dataArray.length <= 1) {
            return new DailyMissionsHolder();
        }
        final String datesString = dataArray[1];
        // Reads year, month, day and hour from between the parentheses; a missing bracket or a
        // part that is not a number throws instead of returning a holder.
        final String[] timeArray = datesString.substring(datesString.indexOf("(") + 1, datesString.indexOf(")")).split(":");
        // Minutes and seconds are set to zero, and the zone comes from DailyTimer.now(), so the
        // stored numbers are read in that zone.
        final ZonedDateTime zonedDateTime = ZonedDateTime.of(Integer.parseInt(timeArray[0]), Integer.parseInt(timeArray[1]), Integer.parseInt(timeArray[2]), Integer.parseInt(timeArray[3]), 0, 0, 0, DailyTimer.now().getZone());
        // The cut-off is getResetTime() minus one day: a stamp exactly one day before the reset
        // time is kept, while one an hour earlier yields an empty holder.
        final Map<DailyMission, Integer> dailyMissions = Maps.newHashMap();
        for (final String entry : datesString.substring(datesString.indexOf(")") + 1).split(";")) {
            if (entry.length() > 1) {
                final String[] parts = entry.split(":");
                if (parts.length == 2) {
                    dailyMissions.put((DailyMission) this.missionCache.getMission(MissionType.DAILY, parts[0]), Integer.valueOf(parts[1]));
                }
            }
        }
        // Progress stored before the last daily reset is discarded
        return (zonedDateTime.compareTo(this.dailyTimer.getResetTime().plusDays(-1L)) < 0) ? new DailyMissionsHolder() : new DailyMissionsHolder(zonedDateTime, dailyMissions);
    }

    protected Map<Integer, TreeSet<Integer>> decodeQueuedRewardsArray(final String encoded) {
        if (encoded == null) {
            return Maps.newHashMap();
        }
        final Map<Integer, TreeSet<Integer>> queuedRewards = Maps.newHashMap();
        for (final String s : encoded.split(";")) {
            final String[] parts = s.split(":");
            if (parts.length == 2) {
                // An entry with an empty set, such as "0:", splits into one part and is skipped,
                // so the empty keys written by encodeQueuedRewards are not restored. Example:
                // "1:4,7;" becomes 1 mapped to the sorted set {4, 7}.
                queuedRewards.put(Integer.valueOf(parts[0]), Arrays.stream(parts[1].split(",")).map(Integer::valueOf).collect(Collectors.toCollection(Sets::newTreeSet)));
            }
        }
        return queuedRewards;
    }

}
