/*
 * Chooses which of the mission cache's two maps getMission reads.
 */
package pw.javadebug.battlepass.missions;

public enum MissionType {
    WEEKLY,
    DAILY
}
