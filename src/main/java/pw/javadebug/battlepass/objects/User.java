/*
 * Holds one player's battle pass state. Identity, premium status and tier stay fixed for the
 * instance, and exp grows through addExp. The progress and reward maps are kept by reference, so
 * MissionExecutor updates them in place, and the user cache hands this same object to storage.
 */
package pw.javadebug.battlepass.objects;

import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import pw.javadebug.battlepass.missions.objects.WeeklyMission;

public class User {
    private final UUID uniqueId;
    private final String name;
    private final boolean premium;
    private final int tier;
    /**
     * Exp is the only scalar that changes; completing a mission adds that mission's points.
     */
    private int exp;
    /**
     * Keyed by mission instance; a missing key means no progress yet.
     */
    private final Map<WeeklyMission, Integer> weeklyMissions;
    private final Map<Integer, TreeSet<Integer>> queuedRewards;
    /**
     * Replaced as a whole when the daily progress predates the last reset.
     */
    private DailyMissionsHolder dailyMissionsHolder;

    public User(final UUID uniqueId, final String name, final boolean premium, final int tier, final int exp,
                final Map<WeeklyMission, Integer> weeklyMissions, final Map<Integer, TreeSet<Integer>> queuedRewards,
                final DailyMissionsHolder dailyMissionsHolder) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.premium = premium;
        this.tier = tier;
        this.exp = exp;
        // The maps are stored, not copied, so changes made through either reference show in both.
        this.weeklyMissions = weeklyMissions;
        this.queuedRewards = queuedRewards;
        this.dailyMissionsHolder = dailyMissionsHolder;
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

    public boolean isPremium() {
        return this.premium;
    }

    public int getTier() {
        return this.tier;
    }

    public int getExp() {
        return this.exp;
    }

    public void addExp(final int exp) {
        this.exp += exp;
    }

    public Map<WeeklyMission, Integer> getWeeklyMissions() {
        return this.weeklyMissions;
    }

    public Map<Integer, TreeSet<Integer>> getQueuedRewards() {
        return this.queuedRewards;
    }

    public DailyMissionsHolder getDailyMissionsHolder() {
        return this.dailyMissionsHolder;
    }

    public void setDailyMissionsHolder(final DailyMissionsHolder dailyMissionsHolder) {
        this.dailyMissionsHolder = dailyMissionsHolder;
    }
}
