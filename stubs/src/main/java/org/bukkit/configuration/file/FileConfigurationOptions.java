// Stand-in for the Bukkit API's FileConfigurationOptions: only what this project calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfigurationOptions {
    private final FileConfiguration configuration;

    public FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    // When true, copies every default value the configuration lacks into it.
    public FileConfigurationOptions copyDefaults(boolean value) {
        ConfigurationSection defaults = configuration.getDefaults();
        // Copies once, now; Bukkit only stores a flag, so defaults added later are not copied
        // here.
        if (value && defaults != null) {
            for (String path : defaults.getKeys(true)) {
                Object v = defaults.get(path);
                if (configuration.getOwnValue(path) != null) {
                    continue;
                }
                if (v instanceof ConfigurationSection) {
                    configuration.createSection(path);
                } else if (v instanceof List) {
                    configuration.set(path, new ArrayList<Object>((List<?>) v));
                } else {
                    configuration.set(path, v);
                }
            }
        }
        return this;
    }
}
