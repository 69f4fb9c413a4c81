/*
 * Pairs a user's daily progress map with the time the holder was created. MissionExecutor compares
 * that time against the last reset and swaps in a new holder when it is older. The date parts come
 * from the same time.
 */
package pw.javadebug.battlepass.objects;

import com.google.common.collect.Maps;

import java.time.ZonedDateTime;
import java.util.Map;

import pw.javadebug.battlepass.missions.DailyTimer;
import pw.javadebug.battlepass.missions.objects.DailyMission;

/**
 * A user's daily progress with the time it was started, so that it can be dropped after a reset.
 */
public class DailyMissionsHolder {
    private final ZonedDateTime dateTime;
    /**
     * Keyed by mission instance and stored as given, so callers write progress straight into it.
     */
    private final Map<DailyMission, Integer> dailyMissions;

    public DailyMissionsHolder() {
        // A fresh holder is stamped now and gets an empty mutable map.
        this(DailyTimer.now(), Maps.newHashMap());
    }

    public DailyMissionsHolder(final ZonedDateTime dateTime, final Map<DailyMission, Integer> dailyMissions) {
        this.dateTime = dateTime;
        this.dailyMissions = dailyMissions;
    }

    public ZonedDateTime getDateTime() {
        return this.dateTime;
    }

    public int getYear() {
        return this.dateTime.getYear();
    }

    public int getMonth() {
        return this.dateTime.getMonthValue();
    }

    public int getDayOfMonth() {
        return this.dateTime.getDayOfMonth();
    }

    public int getHour() {
        return this.dateTime.getHour();
    }

    public Map<DailyMission, Integer> getDailyMissions() {
        return this.dailyMissions;
    }
}
