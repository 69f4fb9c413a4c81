// Stand-in for the Bukkit API's BukkitScheduler: 50 ms ticks on a "Server thread", async work on a pool.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

/**
 * A class running its own 50 ms tick thread, where in Bukkit this is an interface whose ticks come
 * from the server.
 */
public class BukkitScheduler {
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);
    private static final long DISPATCHED = Long.MAX_VALUE;

    private final AtomicInteger nextId = new AtomicInteger(1);
    // Live tasks (pending or running) by id, so a tick runs its due tasks in id order.
    private final Map<Integer, Task> tasks = new ConcurrentSkipListMap<Integer, Task>();
    private final AtomicInteger asyncThreads = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "Scheduler async #" + asyncThreads.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });
    private final Thread serverThread = new Thread(new Runnable() {
        @Override
        public void run() {
            loop();
        }
    }, "Server thread");
    private volatile long currentTick;
    private volatile boolean running;

    public BukkitScheduler() {
        serverThread.setDaemon(true);
    }

    // Called by the Server.
    public synchronized void start() {
        if (!running) {
            running = true;
            serverThread.start();
        }
    }

    // Called by the Server: cancels everything, stops the server thread and the pool.
    public void shutdown() {
        running = false;
        for (Task t : tasks.values()) {
            t.cancel();
        }
        if (Thread.currentThread() != serverThread) {
            serverThread.interrupt();
            try {
                serverThread.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        pool.shutdown();
        try {
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                pool.shutdownNow();
            }
        } catch (InterruptedException e) {
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    public boolean isServerThread() {
        return Thread.currentThread() == serverThread;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 1, -1);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, false, delay, -1);
    }

    // Starts at once on the pool.
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Hands the task to the pool at once, where Bukkit's scheduler queues it for the next
        // tick's dispatch.
        Task t = new Task(nextId.getAndIncrement(), plugin, task, true, -1);
        t.nextRun = DISPATCHED;
        tasks.put(t.id, t);
        execute(t);
        return t;
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, period);
    }

    public boolean isCurrentlyRunning(int taskId) {
        Task t = tasks.get(taskId);
        return t != null && t.runs > 0;
    }

    public void cancelTask(int taskId) {
        Task t = tasks.get(taskId);
        if (t != null) {
            t.cancel();
        }
    }

    public void cancelTasks(Plugin plugin) {
        for (Task t : tasks.values()) {
            if (t.plugin == plugin) {
                t.cancel();
            }
        }
    }

    /**
     * No checks on plugin or runnable, where Bukkit rejects null arguments and throws
     * IllegalPluginAccessException for a disabled plug-in.
     */
    private Task schedule(Plugin plugin, Runnable runnable, boolean async, long delay, long period) {
        // A period of 0 runs once here, where Bukkit treats 0 as every tick and only negatives as
        // no repeat.
        Task t = new Task(nextId.getAndIncrement(), plugin, runnable, async, period <= 0 ? -1 : period);
        t.nextRun = currentTick + Math.max(1, delay);
        tasks.put(t.id, t);
        return t;
    }

    private void loop() {
        long next = System.nanoTime();
        while (running) {
            next += TICK_NANOS;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    TimeUnit.NANOSECONDS.sleep(wait);
                } catch (InterruptedException e) {
                    if (!running) {
                        return;
                    }
                }
            }
            long tick = ++currentTick;
            for (Task t : tasks.values()) {
                if (!running) {
                    return;
                }
                if (t.cancelled || t.nextRun > tick) {
                    continue;
                }
                t.nextRun = t.period > 0 ? tick + t.period : DISPATCHED;
                if (t.async) {
                    execute(t);
                } else {
                    t.runNow();
                }
            }
        }
    }

    private void execute(final Task t) {
        try {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    t.runNow();
                }
            });
        } catch (RejectedExecutionException e) {
            t.cancel(); // shutting down
        }
    }

    private final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final boolean async;
        final long period;
        volatile long nextRun;
        volatile boolean cancelled;
        volatile int runs; // runs in progress; changed under the task's lock

        Task(int id, Plugin plugin, Runnable runnable, boolean async, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.async = async;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        synchronized void cancel() {
            cancelled = true;
            if (runs == 0) {
                tasks.remove(id, this);
            }
        }

        void runNow() {
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                runs++;
            }
            try {
                runnable.run();
            } catch (Throwable e) {
                System.err.println("Task #" + id + " for " + (plugin == null ? "the server" : plugin.getName())
                        + " generated an exception");
                e.printStackTrace();
            } finally {
                synchronized (this) {
                    runs--;
                    if (runs == 0 && (cancelled || period <= 0)) {
                        tasks.remove(id, this);
                    }
                }
            }
        }
    }
}
