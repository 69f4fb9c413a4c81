/*
 * Reads one mission's fields from missions.yml when it is built; the instance is read-only after
 * that.
 */
package pw.javadebug.battlepass.missions.objects;

import pw.javadebug.battlepass.service.file.File;

/**
 * A mission read from its section of missions.yml; type names the executor that advances it.
 */
public abstract class Mission {
    /**
     * equals and hashCode are Object's, so a progress map finds a mission only through the same
     * instance that the mission cache holds.
     */
    private final String id;
    private final String name;
    private final String type;
    private final String variable;
    private final int requiredProgress;
    private final int points;

    protected Mission(final File file, final String section, final String id) {
        // For the weekly id stone-breaker, the path is "weekly.stone-breaker." and the goal comes
        // from "weekly.stone-breaker.required-progress".
        final String path = section + "." + id + ".";
        this.id = id;
        this.name = file.asString(path + "name");
        this.type = file.asString(path + "type");
        this.variable = file.asString(path + "variable");
        this.requiredProgress = file.asInt(path + "required-progress");
        this.points = file.asInt(path + "points");
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getVariable() {
        return this.variable;
    }

    public int getRequiredProgress() {
        return this.requiredProgress;
    }

    public int getPoints() {
        return this.points;
    }
}
