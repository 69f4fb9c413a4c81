/*
 * Locates one YAML file in the plugin's data folder, copies the bundled default out of the plugin
 * jar when the file is missing, and loads it lazily. getFileC loads it on first use, and reload
 * rereads it from disk into a new configuration object. save writes back only after something has
 * loaded it.
 */
package pw.javadebug.battlepass.service.file;

import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FileWrapper {

    private final JavaPlugin plugin;
    private final String folderName, fileName;

    private FileConfiguration fileC;
    private java.io.File configFile;

    public FileWrapper(JavaPlugin plugin, String folderName, String path) {
        this.plugin = plugin;
        this.folderName = folderName;
        // For "menus/shop.yml" only "shop.yml" is kept; the folder always comes from folderName,
        // never from path.
        this.fileName = path.split("/").length > 1 ? path.split("/")[1] : path;
        if (!this.plugin.getDataFolder().toPath().resolve(this.folderName.isEmpty() ? "" : this.folderName).resolve(this.getFileName()).toFile().exists()) {
            plugin.saveResource((this.folderName.isEmpty() ? "" : this.folderName + "/") + this.getFileName(), false);
        }
    }

    public FileConfiguration getFileC() {
        if (fileC == null)
            reload();
        return fileC;
    }

    public void reload() {
        if (configFile == null)
            configFile = new java.io.File(plugin.getDataFolder(), (this.folderName.isEmpty() ? "" : this.folderName + "/") + this.fileName);

        fileC = YamlConfiguration.loadConfiguration(configFile);
    }

    public void save() {
        // Saving before the first load does nothing, because neither the configuration nor the
        // target file exists yet.
        if (this.fileC == null || this.configFile == null) return;

        try {
            this.getFileC().save(this.configFile);
        } catch (IOException e) {
            this.plugin.getLogger().log(Level.SEVERE, "Could not save file to " + this.configFile, e);
        }
    }

    public String getFileName() {
        return this.fileName;
    }

    public java.io.File getConfigFile() {
        return configFile;
    }
}
