// Stand-in for the Bukkit API's JavaPlugin: only what this project calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * There is no class-loader check on construction, where Bukkit rejects a plug-in that its plug-in
 * loader did not create.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private ClassLoader classLoader;
    private File dataFolder;
    private volatile boolean enabled;
    private FileConfiguration config;

    // Called by the Server when it loads the plug-in.
    public final void initialize(Server server, String name, ClassLoader classLoader, File dataFolder) {
        this.server = server;
        this.name = name;
        this.classLoader = classLoader;
        this.dataFolder = dataFolder;
    }

    // Called by the Server; does not call onEnable or onDisable.
    public final void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Logger getLogger() {
        // A plain named Logger, where Bukkit's PluginLogger also prefixes each record with the
        // plug-in name.
        return Logger.getLogger(name != null ? name : getClass().getName());
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public Server getServer() {
        return server;
    }

    public InputStream getResource(String filename) {
        ClassLoader loader = classLoader != null ? classLoader : getClass().getClassLoader();
        return loader.getResourceAsStream(filename);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        YamlConfiguration loaded = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            try {
                loaded.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            } finally {
                closeQuietly(defaults);
            }
        }
        config = loaded;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + new File(dataFolder, "config.yml"), e);
        }
    }

    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("Resource path cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        }
        File out = new File(dataFolder, resourcePath);
        try {
            if (out.exists() && !replace) {
                getLogger().log(Level.WARNING, "Could not save " + out.getName() + " to " + out + " because it already exists.");
                return;
            }
            out.getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        Server server = Bukkit.getServer();
        if (server != null) {
            // Returns the first loaded plug-in that is an instance of clazz, where Bukkit finds
            // the plug-in owning clazz's class loader and throws IllegalArgumentException or
            // ClassCastException instead.
            for (Plugin p : server.getPluginManager().getLoadedPlugins()) {
                if (clazz.isInstance(p)) {
                    return clazz.cast(p);
                }
            }
        }
        throw new IllegalStateException("No loaded plug-in of class " + clazz.getName());
    }
}
