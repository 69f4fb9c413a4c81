/*
 * A mission read from the weekly section; only that section differs from Mission.
 */
package pw.javadebug.battlepass.missions.objects;

import pw.javadebug.battlepass.service.file.File;

public class WeeklyMission extends Mission {

    public WeeklyMission(final File file, final String id) {
        super(file, "weekly", id);
    }
}
