// Stand-in for the Bukkit API's Server: a plain in-process server, only what this project calls.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; this is a class that starts its own scheduler when built and
 * adds hooks Bukkit lacks, such as join, quit and awaitTicks.
 */
public class Server {
    private final File directory;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> onlinePlayers = new CopyOnWriteArrayList<Player>();
    private final Map<UUID, String> knownNames = new ConcurrentHashMap<UUID, String>();

    public Server(File directory) {
        this.directory = directory;
        Bukkit.setServer(this);
        scheduler.start();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(onlinePlayers);
    }

    public String getBukkitVersion() {
        // Always this fixed string, whereas Bukkit reports the running server's version.
        return "1.16.5-R0.1-SNAPSHOT";
    }

    // Name of an online or earlier-joined player with that id, else null.
    public String getKnownName(UUID id) {
        return knownNames.get(id);
    }

    public JavaPlugin loadPlugin(File jar) {
        try {
            URL url = jar.toURI().toURL();
            return loadPlugin(new URLClassLoader(new URL[]{url}, Server.class.getClassLoader()));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Bad plug-in file " + jar, e);
        }
    }

    public JavaPlugin loadPlugin(ClassLoader loader) {
        YamlConfiguration description;
        InputStream in = loader.getResourceAsStream("plugin.yml");
        if (in == null) {
            throw new IllegalArgumentException("No plugin.yml in the plug-in");
        }
        try {
            description = YamlConfiguration.loadConfiguration(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read plugin.yml", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
        String name = description.getString("name");
        String main = description.getString("main");
        if (name == null || main == null) {
            throw new IllegalArgumentException("plugin.yml needs 'name' and 'main'");
        }
        JavaPlugin plugin;
        try {
            Class<?> mainClass = Class.forName(main, true, loader);
            if (!JavaPlugin.class.isAssignableFrom(mainClass)) {
                throw new IllegalArgumentException(main + " does not extend JavaPlugin");
            }
            plugin = (JavaPlugin) mainClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the main class " + main, e);
        }
        File dataFolder = new File(new File(directory, "plugins"), name);
        dataFolder.mkdirs();
        plugin.initialize(this, name, loader, dataFolder);
        pluginManager.addPlugin(plugin);
        // Enabled while onEnable runs, as on a real server; rolled back if it throws.
        plugin.setEnabledState(true);
        // An enable failure is rethrown to the caller after registration is undone, whereas
        // Bukkit's plug-in loader logs the error instead of throwing.
        try {
            plugin.onEnable();
        } catch (RuntimeException | Error e) {
            plugin.setEnabledState(false);
            scheduler.cancelTasks(plugin);
            pluginManager.unregisterAll(plugin);
            throw e;
        }
        return plugin;
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        try {
            if (plugin instanceof JavaPlugin) {
                ((JavaPlugin) plugin).onDisable();
            }
        } catch (Throwable t) {
            System.err.println("Error while disabling " + plugin.getName());
            t.printStackTrace();
        }
        scheduler.cancelTasks(plugin);
        pluginManager.unregisterAll(plugin);
        if (plugin instanceof JavaPlugin) {
            ((JavaPlugin) plugin).setEnabledState(false);
        }
    }

    public Player join(String name) {
        return join(name, 1);
    }

    /**
     * Bukkit's Server has no join; this one lists the player as online before firing
     * PlayerJoinEvent.
     */
    public Player join(String name, int address) {
        InetSocketAddress socketAddress;
        try {
            InetAddress host = InetAddress.getByAddress("127.0.0." + address, new byte[]{127, 0, 0, (byte) address});
            socketAddress = new InetSocketAddress(host, 25565);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
        UUID id = Bukkit.offlineUuid(name);
        Player player = new Player(name, id, socketAddress);
        knownNames.put(id, name);
        player.setOnline(true);
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
        onlinePlayers.remove(player);
    }

    // Blocks until that many ticks have passed on the server thread.
    public void awaitTicks(int ticks) {
        // Not in Bukkit: returns at once for zero or fewer ticks, and throws when called on the
        // scheduler's server thread.
        if (ticks <= 0) {
            return;
        }
        if (scheduler.isServerThread()) {
            throw new IllegalStateException("awaitTicks would block the server thread");
        }
        final CountDownLatch latch = new CountDownLatch(1);
        scheduler.runTaskLater(null, new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        }, ticks);
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for ticks", e);
        }
    }

    public void shutdown() {
        List<Plugin> plugins = new ArrayList<Plugin>(pluginManager.getLoadedPlugins());
        Collections.reverse(plugins);
        for (Plugin plugin : plugins) {
            disablePlugin(plugin);
        }
        scheduler.shutdown();
        if (Bukkit.getServer() == this) {
            Bukkit.setServer(null);
        }
    }
}
