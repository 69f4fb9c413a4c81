/*
 * Keeps a static registry of the plugin's YAML files, so code anywhere can fetch or reload one by
 * name. Constructing an instance sets the shared plugin. createFiles must run before get or
 * reload, since it creates the config entry and every listed file. Each file is keyed by its base
 * name, without folder or extension, so equal base names in different folders replace one another.
 */
package pw.javadebug.battlepass.service.file;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Cabinet {

    private static JavaPlugin javaPlugin;

    private static Map<String, File> fileCabinet = Maps.newHashMap();
    private static File configFile;

    public Cabinet(JavaPlugin javaPlugin) {
        Cabinet.javaPlugin = javaPlugin;
    }

    public void createFiles(String... files) {
        registerConfig();
        for (String name : files) {
            String[] split = name.split("/");
            // For example, "menus/shop" gives folder "menus" and shop.yml, while "levels" gives no
            // folder and levels.yml.
            String fileName = (split.length > 1 ? split[1] : split[0]) + ".yml";
            String folderName = split.length > 1 ? split[0] : "";
            File file = new File(javaPlugin, folderName, fileName);
            fileCabinet.put(fileName.replace(".yml", ""), file);
            file.load();
        }
    }

    public static File get(String fileName) {
        return fileName.equalsIgnoreCase("config") ? configFile : fileCabinet.get(fileName);
    }

    public static void reload(String... modifiedNames) {
        Set<String> strings = Sets.newHashSet(modifiedNames);
        if (strings.contains("config"))
            configFile.reload();
        for (String name : modifiedNames) {
            File file = fileCabinet.get(name);
            if (file != null) {
                file.reload();
            }
        }
    }

    private void registerConfig() {
        javaPlugin.getConfig().options().copyDefaults(true);
        javaPlugin.saveConfig();
        configFile = new File(javaPlugin, "", "config.yml");
        configFile.load();
    }
}
