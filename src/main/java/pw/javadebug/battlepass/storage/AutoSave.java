/*
 * Runs each registered Autosaveable on its own repeating asynchronous Bukkit timer, and can log a
 * line before and after each save. Registering an item schedules its task at once.
 * clearAutosaveables cancels every scheduled task and then forgets them, so a reload must clear
 * before it re-adds, or the old timers keep running beside the new ones.
 */
package pw.javadebug.battlepass.storage;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoSave {
    private final Plugin plugin;

    public AutoSave(Plugin plugin) {
        this.plugin = plugin;
    }


    /**
     * Keeps each scheduled item so it can be cancelled later; SaveItem does not override equals,
     * so adding the same saveable twice schedules two independent timers.
     */
    private Set<SaveItem> saveItems = Sets.newHashSet();

    /**
     * period is in server ticks and serves as both the first delay and the repeat interval, so the
     * first save runs one full period after registration.
     */
    public void addAutosaveable(Autosaveable autosaveable, long period,
                                String placeholder, boolean autosaveMessage) {
        this.saveItems.add(new SaveItem(this.plugin, autosaveable, period,
                placeholder, autosaveMessage));
    }

    public void clearAutosaveables() {
        for (SaveItem saveItem : this.saveItems) {
            saveItem.cancel();
        }
        this.saveItems.clear();
    }

    class SaveItem extends BukkitRunnable {
        private final Plugin plugin;
        private final int taskId;
        private final Autosaveable autosaveable;
        private final String placeholder;
        private final boolean autosaveMessage;

        SaveItem(Plugin plugin, Autosaveable autosaveable, long period,
                 String placeholder, boolean autosaveMessage) {
            this.plugin = plugin;
            // Scheduling happens inside the constructor, so creating a SaveItem starts it; the
            // returned task id is kept so cancel can stop it through the scheduler.
            this.taskId = runTaskTimerAsynchronously(plugin, period, period)
                    .getTaskId();
            this.autosaveable = autosaveable;
            this.placeholder = placeholder;
            this.autosaveMessage = autosaveMessage;
        }

        public void cancel() {
            // Cancelled whether it is running or waiting for its next period.
            Bukkit.getScheduler().cancelTask(this.taskId);
        }

        /**
         * Runs on an async scheduler thread rather than the main server thread, so save() is
         * called off the main thread every period.
         */
        public void run() {
            if (this.autosaveMessage) {
                this.plugin.getLogger().log(Level.INFO,
                        "Saving all " + this.placeholder + " data...");
            }
            this.autosaveable.save();
            if (this.autosaveMessage) {
                this.plugin.getLogger().log(Level.INFO,
                        "Finished saving all " + this.placeholder + " data.");
            }
        }
    }
}
