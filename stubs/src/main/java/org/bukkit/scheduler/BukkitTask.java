// Stand-in for the Bukkit API's BukkitTask: only what this project calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}
