/*
 * Reads every id under the top-level weekly and daily sections into one mission object each. The
 * maps are linked, so iteration keeps the file's order. Executors walk the collections on each
 * event, and lookups by id go through getMission.
 */
package pw.javadebug.battlepass.cache;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

import pw.javadebug.battlepass.missions.MissionType;
import pw.javadebug.battlepass.missions.objects.DailyMission;
import pw.javadebug.battlepass.missions.objects.Mission;
import pw.javadebug.battlepass.missions.objects.WeeklyMission;
import pw.javadebug.battlepass.service.file.File;

/**
 * The missions of missions.yml, loaded once, by id.
 */
public class MissionCache {
    private final Map<String, WeeklyMission> weeklyMissions = Maps.newLinkedHashMap();
    private final Map<String, DailyMission> dailyMissions = Maps.newLinkedHashMap();

    public MissionCache(final File file) {
        for (final String id : file.asKeys("weekly", false)) {
            this.weeklyMissions.put(id, new WeeklyMission(file, id));
        }
        for (final String id : file.asKeys("daily", false)) {
            this.dailyMissions.put(id, new DailyMission(file, id));
        }
    }

    /**
     * Null for an unknown id.
     */
    public Mission getMission(final MissionType missionType, final String id) {
        // Any type but WEEKLY reads the daily map; an id may appear in both sections, and the type
        // picks which one is meant.
        return missionType == MissionType.WEEKLY ? this.weeklyMissions.get(id) : this.dailyMissions.get(id);
    }

    public Collection<WeeklyMission> getWeeklyMissions() {
        return this.weeklyMissions.values();
    }

    public Collection<DailyMission> getDailyMissions() {
        return this.dailyMissions.values();
    }
}
