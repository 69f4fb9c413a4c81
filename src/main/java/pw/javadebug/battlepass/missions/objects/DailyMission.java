/*
 * A mission read from the daily section; only that section differs from Mission.
 */
package pw.javadebug.battlepass.missions.objects;

import pw.javadebug.battlepass.service.file.File;

public class DailyMission extends Mission {

    public DailyMission(final File file, final String id) {
        super(file, "daily", id);
    }
}
