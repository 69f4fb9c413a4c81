// Stand-in for the Bukkit API's BukkitRunnable: only what this project calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Only the async timer and getTaskId exist here, with no cancel or other runTask methods as in
 * Bukkit.
 */
public abstract class BukkitRunnable implements Runnable {
    private volatile BukkitTask task;

    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        if (task != null) {
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
        task = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period);
        return task;
    }

    public int getTaskId() {
        BukkitTask t = task;
        if (t == null) {
            throw new IllegalStateException("Not scheduled yet");
        }
        return t.getTaskId();
    }
}
